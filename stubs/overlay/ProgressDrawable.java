package overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Stand-in for the debug overlay drawable that DrawTimingListener reports to (a drawee library internal, not in the tree): it shows the elapsed display time in ms. */
public class ProgressDrawable extends Drawable {
    public long elapsedTime = -1;
    private final Paint paint = new Paint();

    public ProgressDrawable() {
        paint.setColor(Color.WHITE);
        paint.setTextSize(32f);
    }

    @Override
    public void draw(Canvas canvas) {
        if (elapsedTime >= 0) canvas.drawText(elapsedTime + " ms", 8f, 40f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
