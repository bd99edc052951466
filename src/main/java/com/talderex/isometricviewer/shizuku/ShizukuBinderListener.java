package com.talderex.isometricviewer.shizuku;

/** When Shizuku's server dies, the app's user service binding is gone: waiting callers wake and the next call binds again. */
public final class ShizukuBinderListener implements Runnable {
    @Override
    public void run() {
        ShizukuWorlds.disconnect();
    }
}
