package workers;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the work library's worker (not in the tree). */
public interface Worker {
    ListenableFuture startWork();
}
