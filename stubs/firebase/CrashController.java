package firebase;

import android.content.SharedPreferences;

import notify.ViewNotifier;

/** Stand-in for the crash reporter's controller under a renamed name (not in the tree): the current session, its user
 * metadata, the crash handler once installed, the event store and the reporter's flags. */
public final class CrashController {
    public final ViewNotifier notifier;
    public final BuildResult buildResult = new BuildResult();
    public final SharedPreferences flags;
    public CrashHandler crashHandler;
    public String sessionId;

    public CrashController(ViewNotifier notifier, SharedPreferences flags) {
        this.notifier = notifier;
        this.flags = flags;
    }

    public String currentSessionId() {
        return sessionId;
    }

    public void writeFlag(String name, Boolean value) {
        flags.edit().putBoolean(name, value).apply();
    }
}
