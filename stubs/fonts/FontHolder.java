package fonts;

import android.graphics.Typeface;

/** Stand-in for a font load callback under this name (not in the tree): takes the loaded typeface or the failure reason. */
public interface FontHolder {
    void apply(Typeface typeface);

    void onFontResult(int reason);
}
