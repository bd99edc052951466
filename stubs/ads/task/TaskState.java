package ads.task;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the concurrency library's run-once guard of a sequenced task (not in the tree). */
public final class TaskState extends AtomicReference<RunState> {
    public static final int FLAGS = 0;

    public TaskState() {
        super(RunState.NOT_RUN);
    }
}
