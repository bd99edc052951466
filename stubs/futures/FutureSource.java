package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): makes a future for a request. */
public interface FutureSource {
    ListenableFuture<?> request(int id);
}
