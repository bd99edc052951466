package firebase;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for the crash reporter's task helper under a renamed name (not in the tree): waits for a task's end (at most 4 seconds) and hands on its result. */
public final class PackIdentity {
    public static Object await(Task task) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> done.countDown());
        if (!done.await(4, TimeUnit.SECONDS)) throw new TimeoutException();
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
