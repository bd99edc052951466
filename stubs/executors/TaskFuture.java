package executors;

/** Stand-in for an executor's task future under a renamed name (not in the tree). */
public final class TaskFuture extends concurrent.CompletableResult {
}
