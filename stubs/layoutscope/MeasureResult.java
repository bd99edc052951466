package layoutscope;

import java.util.Map;

/** Stand-in for the UI toolkit's measure result under this name (no jar has it): the size, alignment lines and placement step. */
public final class MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Object placement;

    public MeasureResult(int width, int height, Map alignmentLines, Object placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }
}
