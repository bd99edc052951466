// Stand-in for the Firebase Auth client's pending phone verifications (not served), under the renamed name its
// in-tree completion callback clears: the requests by number.
package pending;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequests {
    public final Map<String, Object> requests = new HashMap<>();
}
