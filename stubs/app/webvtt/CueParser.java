package app.webvtt;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.internal.ads.x8_2;

/** Stand-in for the media player's WebVTT cue parser (not in the tree): cue settings as name:value pairs, cue text without its tags. */
public final class CueParser {
    public static final Pattern settingsPattern = Pattern.compile("(\\S+?):(\\S+)");

    private CueParser() {
    }

    public static void applySettings(String settings, x8_2 builder) {
        Matcher matcher = settingsPattern.matcher(settings);
        while (matcher.find()) {
            builder.settings.put(matcher.group(1), matcher.group(2));
        }
    }

    public static CharSequence parseCueText(String id, String text, List styles) {
        return text.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
