package segments;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the coroutines library's segment under this name (internal to the library): a slot of it cancelled. */
public interface CancelHandle {
    void cancel(int index, CoroutineContext context);
}
