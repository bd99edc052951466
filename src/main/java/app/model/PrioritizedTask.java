/*
 * FutureTask made for a priority queue. Prioritized tasks sort first. Tasks of equal priority sort
 * by a sequence number drawn from a shared counter at construction, so they run in creation order.
 * A failure is logged as a warning with the task's message and then stored in the future.
 */
package app.model;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * <li> Prioritized tasks run first.
 * <li> Only the sequence index is used for comparison between tasks of the same priority.
 */
public final class PrioritizedTask extends FutureTask<Object> implements Comparable<PrioritizedTask> {
	public final TaskExecutor executor;
	public final String exceptionMessage;
	/** Runs ahead of tasks that are not prioritized. */
	public final boolean prioritized;
	public final long sequence;

	public PrioritizedTask(final TaskExecutor execution, final Runnable runnable,
	                final boolean prioritized, final String exception) {
		super(runnable, null);
		// Each constructor takes the next index from the shared counter. Reaching Long.MAX_VALUE
		// is only logged.
		this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
		this.executor = execution;
		this.exceptionMessage = exception;
		this.prioritized = prioritized;
		if (sequence == Long.MAX_VALUE) {
			final LogTag tag = ((Logger2)execution.app).logTag;
			Logger2.requireLogTag(tag);
			tag.warnings.log("Tasks index overflow");
		}
	}

	public PrioritizedTask(final TaskExecutor execution, final Callable<Object> callable, final boolean prioritized) {
		super(callable);
		this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
		this.executor = execution;
		// Callable tasks always use this fixed message when logging failures.
		this.exceptionMessage = "Task exception on worker thread";
		this.prioritized = prioritized;
		if (sequence == Long.MAX_VALUE) {
			final LogTag tag = ((Logger2)execution.app).logTag;
			Logger2.requireLogTag(tag);
			tag.warnings.log("Tasks index overflow");
		}
	}

	@Override
	public int compareTo(final PrioritizedTask task) {
		final boolean preference = task.prioritized;
		if (prioritized != preference) {
			// Preferred tasks are always coming first.
			return prioritized ? -1 : 1;
		}
		// For example, non-prioritized tasks with sequences 4 and 7 give -1, so 4 runs first. A
		// prioritized task with sequence 9 still precedes both.
		final long index = task.sequence;
		if (sequence < index) return -1; // Earlier tasks come first.
		if (sequence > index) return 1;
		// Equal indices are logged at verbose level and the tasks are reported as equal.
		final LogTag tag = ((Logger2)executor.app).logTag;
		Logger2.requireLogTag(tag);
		tag.verbose.logDetail(sequence, "Two tasks share the same index. index");
		return 0;
	}

	@Override
	public final void setException(final Throwable thrown) {
		final LogTag tag = ((Logger2)executor.app).logTag;
		Logger2.requireLogTag(tag);
		tag.warnings.logDetail(thrown, exceptionMessage);
		super.setException(thrown);
	}
}
