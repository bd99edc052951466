package drawing;

import android.graphics.Paint;

import node.DrawScope;

/** Stand-in for the UI toolkit's circle drawing under this name (no jar has it): a filled circle of a packed colour on the scope's canvas. */
public final class DrawingUtils {
    private DrawingUtils() {
    }

    /** defaults marks the arguments left at their defaults (all the others here: full alpha, a fill). */
    public static void drawCircle(DrawScope scope, long color, float radius, long center, int defaults) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) (color >>> 32));
        scope.context.canvasContext.canvas().nativeCanvas.drawCircle(
                Float.intBitsToFloat((int) (center >>> 32)), Float.intBitsToFloat((int) center), radius, paint);
    }
}
