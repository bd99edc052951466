/*
 * Shared semaphore constants: four named Marker objects, of which CANCELLED is written into
 * cancelled SemaphoreSegment slots, and two integers obtained from readIntProperty under the given
 * property keys.
 */
package app.concurrency.semaphore;

import markers.Marker;

import util.ColorMath;

public abstract class SemaphoreConstants {
    public final static Marker PERMIT = new Marker("PERMIT", 1);
    public final static Marker TAKEN = new Marker("TAKEN", 1);
    public final static Marker BROKEN = new Marker("BROKEN", 1);
    public final static Marker CANCELLED = new Marker("CANCELLED", 1);
    // The limit for spin-lock cycles
    public final static int MAX_SPIN_CYCLES = ColorMath.readIntProperty(100, 12,
      "kotlinx.coroutines.semaphore.maxSpinCycles");
    // The size of one segment
    public final static int SEGMENT_SIZE = ColorMath.readIntProperty(16, 12,
      "kotlinx.coroutines.semaphore.segmentSize");
}
