package app.buildings;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ViewSnapshot {
    /**
     * Shared static reader, so the failure flag is shared by every caller.
     */
    public static final InstallReferrerListener reader = new InstallReferrerListener(new ActionGuard(4), new ParseFunction(1));

    /** The signed-in account's uid under the name the like membership read uses (TaskResultHandler2). */
    public static String currentUid() {
        return readOrNull();
    }

    public static String readOrNull() {
        InstallReferrerListener installReferrerListener = reader;
        AtomicBoolean atomicBoolean = (AtomicBoolean) installReferrerListener.prefs;
        try {
            Object value = ((ActionGuard) installReferrerListener.referrerClient).invoke();
            // Clearing the flag re-arms reporting for the next failure.
            atomicBoolean.set(false);
            return (String) value;
        } catch (IllegalStateException e) {
            // Only the first failure after a successful read is reported.
            if (atomicBoolean.compareAndSet(false, true)) {
                ((ParseFunction) installReferrerListener.activity).invoke(e);
            }
            // Only IllegalStateException maps to null. Other exceptions propagate.
            return null;
        }
    }
}
