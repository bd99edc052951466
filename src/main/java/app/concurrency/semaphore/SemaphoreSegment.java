/*
 * A ListSegment node holding SEGMENT_SIZE atomically updated slots; cancelling a slot overwrites
 * it with the CANCELLED marker and then calls onSlotCleaned, and getSegmentSize reports the same
 * SEGMENT_SIZE.
 */
package app.concurrency.semaphore;

import util.ListSegment;

import markers.Marker;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends ListSegment {
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }
    public final AtomicReferenceArray slots =
      new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    @Override public int getSegmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }
    /**
     * index must lie in 0 to SEGMENT_SIZE - 1, or AtomicReferenceArray.set throws
     * IndexOutOfBoundsException before onSlotCleaned runs.
     */
    @Override public final void cancelSlot(int index, CoroutineContext context) {
        Marker cancelled = SemaphoreConstants.CANCELLED;
        slots.set(index, cancelled);
        onSlotCleaned();
    }
    @Override public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
