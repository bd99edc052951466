package ads.task;

/** Stand-in (Guava's fast-path failure access under the name the tree uses): peekFailure the failure of a future already failed, else null. */
public interface FailureAwareFuture {
    Throwable peekFailure();
}
