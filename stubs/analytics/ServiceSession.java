package analytics;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.model.AppMetadata;

/**
 * Stand-in for the measurement library's remote service session (not in the tree): the bound service, work waiting for
 * it, and the screen to send once connected.
 */
public final class ServiceSession {
    public final Object owner;
    public Object service;
    public ExecutorService executor;
    public final List<Runnable> pending = new ArrayList<>();
    public ComponentName lastStateChange;
    public int screensSent;

    public ServiceSession(Object owner) {
        this.owner = owner;
    }

    public void beginCheck() {
    }

    public void endCheck() {
    }

    public boolean isConnected() {
        return service != null;
    }

    public AppMetadata getAppSnapshot(boolean withMeasurement) {
        return new AppMetadata(String.valueOf(owner));
    }

    public void runWhenConnected(Runnable task) {
        if (isConnected()) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void flushPending() {
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void sendPendingScreen() {
        screensSent++;
    }

    public void onStateChange(ComponentName name) {
        lastStateChange = name;
        service = null;
    }
}
