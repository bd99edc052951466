/*
 * Feeds service-binding callbacks into the shared state of ShizukuWorlds. On connect it stores an
 * interface for a live binder, clears the connecting flag and releases any waiting latch, all
 * under ShizukuWorlds.lock. A disconnect or a dead binding goes to ShizukuWorlds.disconnect.
 */
package com.talderex.isometricviewer.shizuku;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ShizukuServiceConnection implements ServiceConnection {
    public ShizukuServiceConnection() {
    }

    @Override public final void onBindingDied(ComponentName componentName) {
        ShizukuWorlds.disconnect();
    }

    @Override public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ShizukuWorlds.lock) {
            // A null binder, or one that fails pingBinder, is stored as null, so a caller released
            // by the latch sees no service.
            ShizukuWorlds.service = iBinder != null && iBinder.pingBinder() ? WorldServiceStub.asInterface(iBinder) : null;
            ShizukuWorlds.connecting = false;
            // The latch can be null when no caller is waiting for the connection.
            if (ShizukuWorlds.connectLatch != null) {
                ShizukuWorlds.connectLatch.countDown();
            }
        }
    }

    @Override public final void onServiceDisconnected(ComponentName componentName) {
        ShizukuWorlds.disconnect();
    }
}
