/*
 * Runs one action on an InMobi banner when executed. Type 0 finishes a preloaded banner's load
 * through its preload manager, and any other type passes the banner to InMobiBannerAdapter.b.
 */
package com.velvovik.adapters.inmobi;

import com.inmobi.ads.InMobiBanner;
import com.ironsource.adapters.inmobi.banner.InMobiBannerAdapter;

public final class InMobiBannerTask implements Runnable {

    public final int type;
    public final InMobiBanner banner;

    public InMobiBannerTask(InMobiBanner banner, int type) {
        this.type = type;
        this.banner = banner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                banner.getPreloadManager().load();
                break;
            default:
                InMobiBannerAdapter.b(banner);
                break;
        }
    }
}
