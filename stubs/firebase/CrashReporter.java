package firebase;

/** Stand-in for the crash reporter's core under a renamed name (not in the tree): its controller. */
public final class CrashReporter {
    public final CrashController controller;

    public CrashReporter(CrashController controller) {
        this.controller = controller;
    }
}
