/*
 * Runs one of three static nf0 methods on a stored target: code 0 calls c, 1 calls a, and 2 or any
 * other code calls b.
 */
package app.dispatch7;

import com.inmobi.media.nf0;

public final class SettingsRunnable implements Runnable {
    public final int type;
    public final nf0 target;

    public SettingsRunnable(nf0 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                nf0.c(this.target);
                break;
            case 1:
                nf0.a(this.target);
                break;
            case 2:
            default:
                nf0.b(this.target);
                break;
        }
    }
}
