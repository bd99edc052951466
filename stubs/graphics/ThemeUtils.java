package graphics;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

import fonts.FontResult;

/** Stand-in for the core library's typeface maker under this name (not in the tree): the typeface of the first font file. */
public final class ThemeUtils {
    public Typeface createFromFonts(Context context, FontResult[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null || fonts[0].uri.getPath() == null) {
            return null;
        }
        File file = new File(fonts[0].uri.getPath());
        return file.exists() ? Typeface.createFromFile(file) : null;
    }
}
