/*
 * Creates threads in one of two ways, chosen by kind. Code 0 hands the name, daemon flag and task
 * to Util.b, and any other code builds a plain Thread here.
 */
package app.core3;

import com.applovin.shadow.okhttp3.internal.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;

    public final String threadName;

    public final boolean daemon;

    public NamedThreadFactory(final int kind, final String threadName, final boolean daemon) {
        this.kind = kind;
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable action) {
        switch (this.kind) {
            case 0:
                return Util.b(
                        this.threadName, this.daemon, action);
            default:
                // Every thread from this branch gets the same name and the same daemon setting.
                final Thread thread = new Thread(action, this.threadName);
                thread.setDaemon(this.daemon);
                return thread;
        }
    }
}
