// Stand-in for a merged library class under an invented name (not served, not rebuilt), which the merged
// FailureListener's kind 0 names: a document whose writes can fail; it keeps the values whose write failed.
package app.storage;

import java.util.ArrayList;
import java.util.List;

public class FirestoreDocument {
    public final List<Object> failed = new ArrayList<>();

    public synchronized void markFailed(Object value) {
        failed.add(value);
    }
}
