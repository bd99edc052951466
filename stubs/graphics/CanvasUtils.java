package graphics;

/** Stand-in for the UI toolkit's native canvas accessor under this name (no jar has it). */
public final class CanvasUtils {
    private CanvasUtils() {}

    public static android.graphics.Canvas toCanvas(Canvas canvas) {
        return canvas.nativeCanvas;
    }
}
