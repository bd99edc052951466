package com.dravivan.sdk.bean;

/** Stand-in for the dravivan ad SDK's ad (not in the tree): its bid. */
public class AdBean {
    private final Bidresp bidBean;

    public AdBean(Bidresp bidBean) {
        this.bidBean = bidBean;
    }

    public Bidresp getBidBean() {
        return bidBean;
    }
}
