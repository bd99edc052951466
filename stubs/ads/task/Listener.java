package ads.task;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the concurrency library's asynchronous callable under this name (not in the tree). */
public interface Listener {
    ListenableFuture call();
}
