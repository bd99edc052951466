/*
 * Holds the suspended state of FeedLoader.fetchPage between resumptions: its counters, page,
 * collected keys, pending items, queue and mutex.
 */
package app.buildings;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SyncContinuation extends ContinuationImpl {
    public int index;
    public int fetched;
    public int label;
    public int page;
    public Object result;
    public Set seenKeys;
    public List pending;
    public ArrayDeque queue;
    public Mutex mutex;
    public final FeedLoader loader;

    public SyncContinuation(FeedLoader feedLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = feedLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption. fetchPage is then
        // re-entered with this object and continues from the stored state.
        this.label |= 0x80000000;
        return this.loader.fetchPage(this);
    }
}
