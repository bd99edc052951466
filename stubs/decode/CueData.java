package decode;

import android.os.Bundle;

import java.util.function.Function;

/** Stand-in for the media player's cue under a renamed name (not in the tree): the text of a cue bundle ("0" its text). */
public final class CueData {
    public static final Function<Bundle, CueData> FROM_BUNDLE = bundle -> new CueData(bundle.getCharSequence("0"));

    public final CharSequence text;

    public CueData(CharSequence text) {
        this.text = text;
    }
}
