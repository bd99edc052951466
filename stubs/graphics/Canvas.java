package graphics;

/** Stand-in for the UI toolkit's canvas under this name (no jar has it): the platform canvas it draws on. */
public class Canvas {
    public final android.graphics.Canvas nativeCanvas;

    public Canvas(android.graphics.Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }

    /** internals: the platform canvas's save, restore and clip (clipOp 1: keep what is inside). */
    public void save() {
        nativeCanvas.save();
    }

    public void restore() {
        nativeCanvas.restore();
    }

    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        if (clipOp == 1) {
            nativeCanvas.clipRect(left, top, right, bottom);
        } else {
            nativeCanvas.clipOutRect(left, top, right, bottom);
        }
    }
}
