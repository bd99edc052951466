package com.velvovik.adapters.ironsource.core;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;

/**
 * Stand-in for the in-tree mediation SDK's ironSource custom adapter under a shrunk name (not rebuilt; ironSource's
 * SDK would load it by name): the load translator it reports through.
 */
public class c_2 extends BaseAdAdapter {
    public e_2 translator;

    public void setTranslator(e_2 translator) {
        this.translator = translator;
    }
}
