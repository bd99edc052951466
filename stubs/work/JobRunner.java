package work;

/** Stand-in for the work library's job runner under a renamed name (not in the tree): its result, whose state becomes a
 * CancelledState when the job is cancelled. */
public final class JobRunner {
    public final Result result = new Result();

    public static final class Result {
        public volatile Object state;
    }
}
