package analytics;

import app.model.ErrorReporter;

/** Stand-in for the measurement library's holder of the metadata store (not in the tree). */
public final class EventHolder {
    public final ErrorReporter reporter;

    public EventHolder(ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
