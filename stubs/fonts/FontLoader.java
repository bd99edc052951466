package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Stand-in for the core library's font resource loader under a renamed name: the font of a res/font id, through
 * ResourcesCompat; null when it cannot be loaded. */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface load(int fontRes, Context context) {
        try {
            return ResourcesCompat.getFont(context, fontRes);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
