package drawing;

import canvas.CanvasContext;

/** Stand-in for the UI toolkit's draw context under this name (no jar has it): the canvas it draws on and its size, two floats packed. */
public class DrawContext {
    public final CanvasContext canvasContext;
    public final float density;

    public DrawContext(CanvasContext canvasContext, float density) {
        this.canvasContext = canvasContext;
        this.density = density;
    }

    public long size() {
        return canvasContext.size();
    }

    /** internals: the middle of the size, two floats packed. */
    public long center() {
        long size = size();
        float x = Float.intBitsToFloat((int) (size >>> 32)) / 2f;
        float y = Float.intBitsToFloat((int) size) / 2f;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }
}
