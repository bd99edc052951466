package layoutpolicy;

import java.util.List;

import layoutscope.MeasureResult;
import layoutscope.MeasureScope;

/** Stand-in for the UI toolkit's measure policy under this name (the served one takes its constraints as a value class Java cannot implement). */
public interface MeasurePolicy {
    MeasureResult measure(MeasureScope scope, List measurables, long constraints);
}
