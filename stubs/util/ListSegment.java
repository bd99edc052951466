package util;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.CoroutineContext;

/** Stand-in for the coroutines library's segment of a concurrent linked list (its own internal, not in the tree): id, previous segment, the count of cleaned slots and pointers, and removal once every slot is cleaned. */
public abstract class ListSegment {
    public final long id;
    public volatile ListSegment prev;
    public final AtomicInteger cleanedAndPointers;
    public volatile boolean removed;

    protected ListSegment(long id, ListSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }

    public abstract int getSegmentSize();

    public abstract void cancelSlot(int index, CoroutineContext context);

    public void onSlotCleaned() {
        if ((cleanedAndPointers.incrementAndGet() & 0xffff) == getSegmentSize()) removed = true;
    }
}
