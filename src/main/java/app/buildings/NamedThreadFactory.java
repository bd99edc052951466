/*
 * Creates threads for four background jobs, picked by threadKind: integrity checks,
 * crash-reporting startup, appearance preferences and, for any other value, social topic sync.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AppSingleton;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int threadKind;

    public NamedThreadFactory(int kind) {
        this.threadKind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.threadKind) {
            case 0: {
                // Daemon threads do not keep the process alive once only they remain.
                Thread thread = new Thread(runnable, "app-check-integrity");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                AppTelemetry appTelemetry = AppSingleton.telemetry;
                // Not marked daemon, so this thread inherits the daemon status of whichever thread
                // calls newThread.
                return new Thread(runnable, "Crash reporting startup");
            }
            case 2: {
                Thread thread2 = new Thread(runnable, "Appearance preferences");
                thread2.setDaemon(true);
                return thread2;
            }
            default: {
                Thread thread3 = new Thread(runnable, "Social topic sync");
                thread3.setDaemon(true);
                // The newest sync thread is published in SocialRepository.syncThread, replacing
                // any earlier one.
                SocialRepository.syncThread = thread3;
                return thread3;
            }
        }
    }
}
