package app.dispatch;

/** Stand-in for the work library's foreground updater under this name (not in the tree): what moves a worker to the foreground; WorkForegroundRunnable only keeps it. */
public interface JsonStrings {
}
