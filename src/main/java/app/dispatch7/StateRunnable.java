/*
 * Runnable over a stored no_2 target whose type code picks the static no_2 method: 0 calls a, 1
 * calls c, and 2 or any unknown code calls b.
 */
package app.dispatch7;

import com.inmobi.media.no_2;

public final class StateRunnable implements Runnable {
    public final int type;
    public final no_2 target;

    public StateRunnable(no_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                no_2.a(this.target);
                break;
            case 1:
                no_2.c(this.target);
                break;
            case 2:
            default:
                no_2.b(this.target);
                break;
        }
    }
}
