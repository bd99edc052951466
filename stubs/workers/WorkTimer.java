package workers;

/** Stand-in for the work library's work request (not in the tree): the worker class and whether it is active. */
public final class WorkTimer {
    public final String className;
    public boolean active = true;

    public WorkTimer(String className) {
        this.className = className;
    }

    public boolean isActive() {
        return active;
    }
}
