/*
 * Puts off a call on a w6_2 target with an AdMetaInfo behind a Runnable, where the constructor's
 * type code picks one of two static w6_2 methods for run to call.
 */
package app.dispatch7;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.w6_2;

public final class AdTrackerRunnable implements Runnable {
    public final int type;
    public final w6_2 target;
    public final AdMetaInfo adMetaInfo;

    public AdTrackerRunnable(w6_2 target, AdMetaInfo adMetaInfo, int type) {
        this.type = type;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The letters run in reverse here: code 0 calls w6_2.b, and code 1, like any other
            // code, falls through to w6_2.a.
            case 0:
                w6_2.b(this.target, this.adMetaInfo);
                break;
            case 1:
            default:
                w6_2.a(this.target, this.adMetaInfo);
                break;
        }
    }
}
