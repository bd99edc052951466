/*
 * Runnable that applies one of two cm_2 methods to a stored zh0 payload when run: kind 0 calls d,
 * and every other kind calls c. It returns no result.
 */
package app.dispatch6;

import yads.cm_2;
import yads.zh0;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final cm_2 owner;
    public final zh0 payload;

    public RunnableDispatcher(cm_2 owner, zh0 payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                owner.d(payload);
                return;
            }
            default: {
                owner.c(payload);
                return;
            }
        }
    }
}
