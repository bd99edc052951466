package futures;

import com.google.android.gms.internal.ads.qd1;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Stand-in for a futures library's combiner under an invented name (the ads SDK is not rebuilt): once every input
 * future is done, a task runs on an executor and its result completes the future that call hands back.
 */
public class FutureCombiner {
    public final List<? extends Future<?>> inputs;

    public FutureCombiner(List<? extends Future<?>> inputs) {
        this.inputs = inputs;
    }

    public qd1 call(Object executor, Object task) {
        qd1 result = new qd1(null, true, false);
        ((Executor) executor).execute(() -> {
            try {
                for (Future<?> input : inputs) input.get();
                result.complete(task instanceof Callable ? ((Callable<?>) task).call() : task);
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }
}
