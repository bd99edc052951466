/*
 * Runs a task in one of several ways picked by kind: posting to a Handler held in a TaggedHolder,
 * running inline under a per-thread nesting limit, posting to an app scheduler, wrapping the task
 * for another executor, or handing it to a d_2 object. For kind 1, target is a ThreadLocal depth
 * counter; execute raises it before running and exitNesting lowers it afterward.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import app.wrapper.TaggedHolder;

import com.velvovik.internal.threads.d_2;

import tasks.PatternHolder;

import java.util.concurrent.Executor;

import app.model.AppService;
import app.model.Logger2;
import app.model.TaskExecutor;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public Object target;

    public DispatchingExecutor() {
        this.kind = 1;
    }

    public DispatchingExecutor(Looper looper) {
        this.kind = 4;
        this.target = new d_2(looper, 5);
    }

    public DispatchingExecutor(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    /**
     * Removing the entry at depth 0 instead of storing 0 leaves no per-thread value once the
     * outermost call returns.
     */
    public void exitNesting() {
        ThreadLocal depthHolder = (ThreadLocal) this.target;
        Integer count = (Integer) depthHolder.get();
        int depth = (count == null ? Integer.valueOf(0) : count).intValue() - 1;
        if (depth == 0) {
            depthHolder.remove();
        } else {
            depthHolder.set(Integer.valueOf(depth));
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((Handler) ((TaggedHolder) this.target).sectionTitle).post(runnable);
                break;
            case 1:
                // Runs inline until the nesting depth passes 15, then hands off to the shared executor
                ThreadLocal depthHolder = (ThreadLocal) this.target;
                Integer count = (Integer) depthHolder.get();
                int depth = (count == null ? Integer.valueOf(0) : count).intValue() + 1;
                depthHolder.set(Integer.valueOf(depth));
                try {
                    // Nested calls on one thread run inline at depths 1 through 15; the 16th
                    // nested execute goes to the background executor.
                    if (depth <= 15) {
                        runnable.run();
                    } else {
                        concurrency.SharedExecutors.instance.background.execute(runnable);
                    }
                    break;
                } finally {
                    // This also runs when the task throws, so the depth drops back either way.
                    exitNesting();
                }
            case 2:
                TaskExecutor taskExecutor = ((Logger2) ((AppService) this.target).parent).scheduler;
                Logger2.checkInitialized(taskExecutor);
                taskExecutor.post(runnable);
                break;
            case 3:
                ((Executor) this.target).execute(new PatternHolder(2, runnable));
                break;
            default:
                ((d_2) this.target).post(runnable);
                break;
        }

    }
}
