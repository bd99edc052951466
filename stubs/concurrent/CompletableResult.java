package concurrent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Stand-in for a library's completable result under a renamed name (not in the tree): completed once, with a value or a failure. */
public class CompletableResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Exception failure;

    public synchronized void complete(Object value) {
        if (done.getCount() == 0) return;
        this.value = value;
        done.countDown();
    }

    public synchronized void fail(Exception failure) {
        if (done.getCount() == 0) return;
        this.failure = failure;
        done.countDown();
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }
}
