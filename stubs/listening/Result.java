package listening;

import logging.EventLogger;
import sending.Sender;

/** Stand-in for the crash reporter's analytics connector listener under this name (no jar has it): the breadcrumb sender and event logger it hands events to. */
public final class Result {
    public final int kind;
    public Sender sender;
    public EventLogger logger;

    public Result(char marker, int kind) {
        this.kind = kind;
    }
}
