/*
 * Receives each loaded batch of stored items, plus whether more batches follow.
 */
package cb;

import java.util.ArrayList;

public interface BatchCallback {
    void onBatchReady(ArrayList<StoredItem> batch, boolean hasMore);

}
