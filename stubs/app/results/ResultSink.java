package app.results;

/** Stand-in for a result receiver of the task library (not in the tree). */
public interface ResultSink {
    void deliver(Object value);
}
