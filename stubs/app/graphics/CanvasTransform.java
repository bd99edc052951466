package app.graphics;

/** Stand-in for the drawing library's transform of a draw scope (not in the tree). */
public interface CanvasTransform {
    void translate(float dx, float dy);

    void scale(float scaleX, float scaleY);
}
