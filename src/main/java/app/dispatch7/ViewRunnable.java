/*
 * Runs one of five static p6_2 methods on a held target when executed, with the type code chosen
 * at construction deciding which one.
 */
package app.dispatch7;

import com.inmobi.media.p6_2;

public final class ViewRunnable implements Runnable {
    public final int type;
    public final p6_2 target;

    public ViewRunnable(p6_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes map 0 to c, 1 to a, 2 to d and 3 to f, and 4 or any unknown code to b.
        switch (this.type) {
            case 0:
                p6_2.c(this.target);
                break;
            case 1:
                p6_2.a(this.target);
                break;
            case 2:
                p6_2.d(this.target);
                break;
            case 3:
                p6_2.f(this.target);
                break;
            case 4:
            default:
                p6_2.b(this.target);
                break;
        }
    }
}
