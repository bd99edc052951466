package com.talderex.isometricviewer.engine;

/** The folder an import settles on (request), whether it is a database (running) and needs a level.dat (cancelled). */
public final class AccountManager {
    public final Object request;
    public final boolean running;
    public final boolean cancelled;

    public AccountManager(Object request, boolean running, boolean cancelled) {
        this.request = request;
        this.running = running;
        this.cancelled = cancelled;
    }
}
