package com.dravivan.sdk.core;

import com.dravivan.sdk.bean.AdBean;

/** Stand-in for the dravivan ad SDK's ads manager (not in the tree; no ad server): the ad it loaded, its type, and the load steps its views report. */
public abstract class AbstractAdsManager {
    public boolean resDownloadCompleted;
    public boolean renderSuccess;

    public abstract AdBean getAdBean();

    /** 1 for a banner, else a full-screen video. */
    public abstract int getAdType();

    public Object getOmSession() {
        return null;
    }

    public Object getEventCommonParams() {
        return null;
    }

    public void onResDownloadCompleted() {
        resDownloadCompleted = true;
    }

    public void onRenderSuccess() {
        renderSuccess = true;
    }
}
