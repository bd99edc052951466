package node;

import drawing.DrawContext;

/** Stand-in for the UI toolkit's content draw scope under this name (no jar has it): its draw context, dp to pixels by its density, and the content drawn first. */
public class DrawScope {
    public final DrawContext context;
    public final float density;
    public Runnable content;

    public DrawScope(DrawContext context, float density) {
        this.context = context;
        this.density = density;
    }

    public float toPx(float dp) {
        return dp * density;
    }

    public void drawContent() {
        if (content != null) {
            content.run();
        }
    }
}
