package graphics;

/** Stand-in for the UI toolkit's canvas under this name (no jar has it): the platform canvas it draws on. */
public class Canvas {
    public final android.graphics.Canvas nativeCanvas;

    public Canvas(android.graphics.Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }
}
