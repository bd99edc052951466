/*
 * Turns one of three static cp_2 calls on a held target into a Runnable, and the type code chosen
 * at construction selects which one runs.
 */
package app.dispatch7;

import com.inmobi.media.cp_2;

public final class CampaignRunnable implements Runnable {
    public final int type;
    public final cp_2 target;

    public CampaignRunnable(cp_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                cp_2.b(this.target);
                break;
            case 1:
                cp_2.c(this.target);
                break;
            // Codes 0 and 1 go to b and c, while 2 and any other value land on a.
            case 2:
            default:
                cp_2.a(this.target);
                break;
        }
    }
}
