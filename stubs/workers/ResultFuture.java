package workers;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the work library's settable future (not in the tree): its value, a failure, or a future it follows. */
public final class ResultFuture {
    public volatile Object value;

    public void setException(Throwable error) {
        value = error;
    }

    public void setFuture(ListenableFuture future) {
        value = future;
    }
}
