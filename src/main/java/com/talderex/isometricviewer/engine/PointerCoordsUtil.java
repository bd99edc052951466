/*
 * Builds shifted copies of selected pointers' coordinates from a MotionEvent. It creates one new
 * PointerCoords per list entry, in list order, and passes each entry to the event as a pointer
 * index. The handled and timestamp fields are not used by this static method.
 */
package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

public final class PointerCoordsUtil {
    public boolean handled;
    public long timestamp;

    // A negative historyPos reads the current coordinates instead of a historical sample.
    public static final MotionEvent.PointerCoords[] offsetPointerCoords(
        ArrayList pointerIds, MotionEvent motionEvent, float dx, float dy, int historyPos
    ) {
        int itemCount = pointerIds.size();
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[itemCount];

        for (int units = 0; units < itemCount; units++) {
            MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
            if (historyPos < 0) {
                motionEvent.getPointerCoords(((Number) pointerIds.get(units)).intValue(), pointerCoords);
            } else {
                motionEvent.getHistoricalPointerCoords(((Number) pointerIds.get(units)).intValue(), historyPos, pointerCoords);
            }
            // Only x and y are shifted; pressure, size and the other axes keep the event's values.
            pointerCoords.x += dx;
            pointerCoords.y += dy;
            coords[units] = pointerCoords;
        }

        return coords;
    }
}
