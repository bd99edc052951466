package com.dravivan.sdk.utils.crash;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the dravivan ad SDK's crash reporter (not in the tree; no crash server): the exceptions reported, with where. */
public final class CrashUtil {
    private static final CrashUtil SINGLETON = new CrashUtil();
    public final List<String> reported = new ArrayList<>();

    public static CrashUtil getSingleton() {
        return SINGLETON;
    }

    public synchronized void reportSDKException(Throwable error, String where) {
        reported.add(where + ": " + error);
    }
}
