package app.constraint.measure;

import app.constraint.widgets.Widget;

/** Stand-in for a layout library internal under a name no jar has (not served, not rebuilt): measures one widget into a Measure. */
public interface Measurer {
    void measure(Widget widget, Measure measure);
}
