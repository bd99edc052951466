package ads.task;

/** Stand-in for the concurrency library's sequenced task state (not in the tree). */
public enum RunState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
