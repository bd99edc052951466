package continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the coroutine library's cancellable continuation implementation under this name (not in the tree): it
 * resumes its continuation once; after that (or after a cancel) a resume hands the value to the cancellation callback
 * instead. The segment slot it sits in is kept for the cleanup.
 */
public final class ActionHandler {
    public static final markers.Marker RESUME_TOKEN = new markers.Marker("RESUME_TOKEN", 0);
    public final kotlin.coroutines.Continuation<Object> continuation;
    public final kotlin.coroutines.CoroutineContext context;
    public boolean active = true;
    public util.ListSegment segment;
    public int index = -1;

    public ActionHandler(kotlin.coroutines.Continuation<Object> continuation) {
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    public boolean isActive() {
        return active;
    }

    public void resumeWith(Object result) {
        if (!active) return;
        active = false;
        continuation.resumeWith(result);
    }

    public boolean cancel(Throwable cause) {
        if (!active) return false;
        resumeWith(kotlin.ResultKt.createFailure(cause));
        return true;
    }

    public void onCancellation(Object cause) {
    }

    public void resumeWithCallback(Object value, Function1 onCancellation) {
        if (active) resumeWith(value);
        else onCancellation.invoke(value);
    }

    public markers.Marker tryResumeWithCallback(Object value, Function3 onCancellation) {
        if (!active) return null;
        resumeWith(value);
        return RESUME_TOKEN;
    }

    public void cleanup(util.ListSegment segment, int index) {
        this.segment = segment;
        this.index = index;
    }
}
