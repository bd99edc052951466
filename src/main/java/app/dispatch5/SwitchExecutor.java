/*
 * An Executor whose kind decides where a runnable goes: it is dropped, posted to a UI-thread
 * helper, posted through a utility, run on the calling thread, or handed to a shared pool.
 * VideoPlaybackController keeps a kind 0 instance as its default.
 */
package app.dispatch5;

import app.util4.SharedExecutors;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

import yads.UiThreadRunner;

public final class SwitchExecutor implements Executor {
    public final int kind;

    public SwitchExecutor(int i) {
        this.kind = i;
    }

    private final void dispatch(Runnable runnable) {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Kind 0 drops the runnable without running it, so any sink still holding the default
        // executor receives no notifications.
        switch (kind) {
            case 0:
                break;
            case 1:
                AppLovinSdkUtils.runOnUiThread(runnable);
                break;
            case 2:
                UiThreadRunner.post(runnable);
                return;
            // Kinds 3 and 4, and any unknown value, run the runnable synchronously on the caller's
            // thread.
            case 3:
                runnable.run();
                return;
            case 4:
                runnable.run();
                return;
            case 5:
                Proxy.post(runnable);
                return;
            case 6:
                // Kind 6 hands the runnable to the shared pool's executor.
                SharedExecutors.getInstance().pool.executor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
