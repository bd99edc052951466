package app.graphics.drawscope;

import app.graphics.Canvas;
import app.graphics.unit.Density;
import app.graphics.unit.LayoutDirection;

/** Stand-in for the drawing library's draw scope under a name no jar has (not served, not rebuilt): the canvas, density, direction and packed size it draws with. */
public class DrawScopeImpl {
    public static final class DrawParams {
        public Canvas canvas;
        public Density density;
        public LayoutDirection layoutDirection = LayoutDirection.Ltr;
        public long size;
    }

    public final DrawParams drawParams = new DrawParams();
}
