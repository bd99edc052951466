package app.model;

import android.os.Process;
import app.parcel3.Preconditions;

import java.util.concurrent.BlockingQueue;

public final class EventDispatchThread extends Thread {
	public final TaskExecutor executor;
	public final Object lock;
	public final BlockingQueue<PrioritizedTask> queue;
	public boolean finished = false;

	public EventDispatchThread(final TaskExecutor execution, final String tag, final BlockingQueue<PrioritizedTask> queue) {
		super();
		this.executor = execution;
		Preconditions.checkNotNull(queue);
		this.lock = new Object();
		this.queue = queue;
		setName(tag);
	}

	/** Releases this thread's permit and detaches it from the executor, only once. */
	public final void terminate() {
		// All permit and slot changes happen under threadLock; finished ensures the permit is
		// released once.
		synchronized (executor.threadLock) {
			if (finished) {
				return;
			}
			// Returns the permit taken in run and wakes threads waiting on threadLock.
			executor.permits.release();
			executor.threadLock.notifyAll();
			if (this == executor.workerThread) {
				executor.workerThread = null;
			} else if (this == executor.networkThread) {
				executor.networkThread = null;
			} else {
				final LogTag tag = ((Logger2)executor.app).logTag;
				Logger2.requireLogTag(tag);
				tag.warnings.log("Current scheduler thread is neither worker nor network");
			}
			finished = true;
		}
	}

	@Override
	public void run() {
		boolean acquired = false;
		// Retries after interrupts, so tasks never run without a permit.
		while (!acquired) try {
			executor.permits.acquire();
			acquired = true;
		} catch (final InterruptedException e) {
			final LogTag tag = ((Logger2)executor.app).logTag;
			Logger2.requireLogTag(tag);
			tag.errors.logDetail(e, String.valueOf(getName()).concat(" was interrupted"));
		}
		try {
			// Priority kept for prioritized tasks.
			final int priority = Process.getThreadPriority(Process.myTid());
			// Runs queued tasks; when the queue is empty, waits for more and stops if none arrive.
			while (true) {
				final PrioritizedTask task;
				if ((task = queue.poll()) != null) {
					// Non-prioritized tasks run at background priority; prioritized ones get the
					// starting priority back.
					Process.setThreadPriority(true == task.prioritized
							? priority
							: Process.THREAD_PRIORITY_BACKGROUND);
					task.run();
				} else {
					synchronized (lock) {
						// Waits up to 30 seconds for new tasks.
						if (queue.peek() == null) try {
							lock.wait(30_000);
						} catch (final InterruptedException e) {
							final LogTag tag = ((Logger2)executor.app).logTag;
							Logger2.requireLogTag(tag);
							tag.errors.logDetail(e, String.valueOf(getName()).concat(" was interrupted"));
						}
					}
					// Checks again under the executor lock, so no task slips in before terminating.
					synchronized (executor.threadLock) {
						// A task added during the wait keeps the loop running instead of exiting.
						if (queue.peek() != null) {
							continue;
						}
						terminate();
					}
					return;
				}
			}
		} finally {
			// Also runs when a task throws; a second call returns early.
			terminate();
		}
	}
}
