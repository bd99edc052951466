package ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.room.u_2;
import interaction.ContentDrawScope;

/** Stand-in for the design library's ripple host view under this name (no jar has it): one ripple, a circle of its colour and alpha from where it was pressed, drawn until it fades out. */
public class Callback2 extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean active;
    public boolean bounded;
    public float alpha;
    public int radius;
    public long size;
    public long color;
    public long origin;
    public u_2 onInvalidate;

    public Callback2(Context context) {
        super(context);
    }

    public void addRipple(ContentDrawScope interaction, boolean bounded, long size, int radius, long color, float alpha, u_2 onInvalidate) {
        this.active = true;
        this.bounded = bounded;
        this.origin = interaction.startTime;
        this.onInvalidate = onInvalidate;
        update(alpha, radius, size, color);
    }

    public void update(float alpha, int radius, long size, long color) {
        this.alpha = alpha;
        this.radius = radius;
        this.size = size;
        this.color = color;
        invalidate();
    }

    /**
     * In this stub the ripple stops drawing at once, unlike the design library's host, whose
     * ripple drawable animates its exit.
     */
    public void fadeOut() {
        active = false;
        invalidate();
    }

    public void cancel() {
        active = false;
        onInvalidate = null;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!active) {
            return;
        }
        int argb = (int) (color >>> 32);
        paint.setColor(argb);
        paint.setAlpha((int) (alpha * 255f));
        canvas.drawCircle(Float.intBitsToFloat((int) (origin >>> 32)), Float.intBitsToFloat((int) origin), radius, paint);
    }
}
