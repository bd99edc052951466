package task;

/** Stand-in for the media player's loader under the name the tree uses (no jar has it): starts requests and keeps them; FATAL stops a failed load. */
public class LoadRunner {
    public static final RetryResult FATAL = new RetryResult(false);

    public final java.util.List<Object> started = new java.util.ArrayList<>();

    public void startLoading(Request2 request, Object callback, int minRetryCount) {
        started.add(request);
    }
}
