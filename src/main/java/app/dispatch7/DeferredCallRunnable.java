/*
 * Captures a cp_2 target with a boolean flag and a String, and hands all three to a static cp_2
 * method when run. Code 0 selects cp_2.b, while code 1 and any other code select cp_2.a.
 */
package app.dispatch7;

import com.inmobi.media.cp_2;

public final class DeferredCallRunnable implements Runnable {
    public final int type;
    public final cp_2 target;
    public final boolean flag;
    public final String value;

    public DeferredCallRunnable(cp_2 target, boolean flag, String value, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                cp_2.b(this.target, this.flag, this.value);
                break;
            case 1:
            default:
                cp_2.a(this.target, this.flag, this.value);
                break;
        }
    }
}
