package layoutscope;

import java.util.Map;

/** Stand-in for the UI toolkit's measure scope under this name (no jar has it): a layout's result of its size. */
public interface MeasureScope {
    default MeasureResult layout(int width, int height, Map alignmentLines, Object placement) {
        return new MeasureResult(width, height, alignmentLines, placement);
    }
}
