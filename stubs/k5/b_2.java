/*
 * A subtitle cue whose fields hold the constructor's arguments. In this stub the constructor takes
 * shearDegrees but drops it, unlike the media player's cue, which keeps it.
 */
package k5;

import android.graphics.Bitmap;
import android.text.Layout;

/** Stand-in (media player internals under a shrunk name no jar has): a subtitle cue, text or bitmap, with its position and size. */
public class b_2 {
    public final CharSequence text;
    public final Layout.Alignment textAlignment, multiRowAlignment;
    public final Bitmap bitmap;
    public final float line, position, size, bitmapHeight, textSize;
    public final int lineType, lineAnchor, positionAnchor, textSizeType, windowColor, verticalType;
    public final boolean windowColorSet;

    public b_2(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType,
               int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight,
               boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
    }
}
