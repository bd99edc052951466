/*
 * Captures a cp_2 target and a String, and on run passes both to one static cp_2 method: c for
 * code 0 and b for code 1.
 */
package app.dispatch7;

import com.inmobi.media.cp_2;

public final class StringCallRunnable implements Runnable {
    public final int type;
    public final cp_2 target;
    public final String value;

    public StringCallRunnable(cp_2 target, String value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                cp_2.c(this.target, this.value);
                break;
            case 1:
                cp_2.b(this.target, this.value);
                break;
            // There is no case 2 label, so every code other than 0 and 1 calls cp_2.a.
            default:
                cp_2.a(this.target, this.value);
                break;
        }
    }
}
