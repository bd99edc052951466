/*
 * Packs an no_2 target and an AdMetaInfo into a Runnable so the call can be posted and run later;
 * the type code given to the constructor picks which of two static no_2 methods run calls with
 * both values.
 */
package app.dispatch7;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.no_2;

public final class AdMetaRunnable implements Runnable {
    public final int type;
    public final no_2 target;
    public final AdMetaInfo adMetaInfo;

    public AdMetaRunnable(no_2 target, AdMetaInfo adMetaInfo, int type) {
        this.type = type;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                no_2.a(this.target, this.adMetaInfo);
                break;
            case 1:
            // Code 1 and every value other than 0 share this branch, so an unexpected code still
            // calls no_2.b.
            default:
                no_2.b(this.target, this.adMetaInfo);
                break;
        }
    }
}
