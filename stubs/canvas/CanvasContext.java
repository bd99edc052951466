package canvas;

import graphics.Canvas;

/** Stand-in for the UI toolkit's draw context canvas holder under this name (no jar has it): the canvas and the size drawn in, two floats packed. */
public class CanvasContext {
    public final Canvas canvas;
    public long size;
    /** internals: the transform that draws on this context's canvas (a clip on it clips this canvas). */
    public final Object transform = new animation.DrawTransform(this);

    public CanvasContext(Canvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }

    public Canvas canvas() {
        return canvas;
    }

    public long size() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
