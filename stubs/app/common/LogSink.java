package app.common;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a log destination with its level (an enum constant, the first the most verbose), and a line written to it with its tag, message and time. */
public interface LogSink {
    Object getLevel();

    void write(int priority, String tag, String message, long timestamp);
}
