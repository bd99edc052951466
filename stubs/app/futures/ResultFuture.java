package app.futures;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the work library's settable future under this name (not in the tree): settable once with a value, a
 * failure, another future's outcome or a cancellation; value holds the outcome (a {@link FailureResult} or a
 * {@link CancellationMarker} when it is not a value); listeners run once it is done.
 */
public class ResultFuture implements ListenableFuture<Object> {
    private static final Object NULL = new Object();

    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable error) {
        return complete(new FailureResult(error));
    }

    /**
     * Unlike the library's settable future, which counts as set once this returns true (later set
     * or cancel then return false, and a cancel reaches the inner future), this stub leaves value
     * null until the inner future ends.
     */
    public boolean setFuture(ListenableFuture<?> future) {
        if (isDone()) return false;
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (CancellationException e) {
                complete(new CancellationMarker(false));
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (Throwable e) {
                setException(e);
            }
        }, Runnable::run);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancellationMarker(mayInterruptIfRunning));
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) return false;
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // A listener that throws here skips the rest and reaches the caller, unlike the library,
        // which catches and logs each listener's RuntimeException.
        for (Runnable listener : toRun) listener.run();
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancellationMarker;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = value;
        if (outcome instanceof CancellationMarker) throw new CancellationException();
        if (outcome instanceof FailureResult) throw new ExecutionException(((FailureResult) outcome).error);
        return outcome == NULL ? null : outcome;
    }
}
