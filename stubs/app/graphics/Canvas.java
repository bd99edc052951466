package app.graphics;

/** Stand-in for the drawing library's canvas under a name no jar has (not served, not rebuilt): the transforms a draw scope applies to it. */
public interface Canvas extends CanvasTransform {
}
