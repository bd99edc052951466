package app.buildings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a shared atomic flag that starts out false.
 */
public final class OnceFlag {
    /**
     * Atomic, so concurrent threads see a single value. Nothing in this class ever resets it.
     */
    public final AtomicBoolean claimed = new AtomicBoolean(false);
}
