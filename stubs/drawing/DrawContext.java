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

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }
}
