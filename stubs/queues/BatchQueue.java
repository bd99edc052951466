package queues;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a batching queue of the realtime database (not in the tree): the items waiting to be sent. */
public final class BatchQueue {
    public final List items = new ArrayList();
}
