/*
 * Measures a layout by ignoring its children: it reports the width and height unpacked from the
 * constraints, an empty map and a placement that positions nothing.
 */
package ui.measure;

import collections.EmptyMap;

import java.util.List;

import layoutpolicy.MeasurePolicy;

import layoutscope.MeasureResult;
import layoutscope.MeasureScope;

import units.UnpackUtils;

public final class BoxMeasurePolicy implements MeasurePolicy {
    public static final BoxMeasurePolicy INSTANCE = new BoxMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
        int width = UnpackUtils.width(constraints);
        int height = UnpackUtils.height(constraints);
        EmptyPlacement placement = EmptyPlacement.INSTANCE;
        // No measurable is measured or placed, so children contribute nothing to the reported
        // size.
        return scope.layout(width, height, EmptyMap.INSTANCE, placement);
    }
}
