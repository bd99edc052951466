/*
 * Holds a view ad's unit id, markup string and AdNetwork config, and passes the parameter map to
 * ParameterHolder. getUnitId returns the stored unit id.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.mediation.AdNetwork;

import java.util.HashMap;

public final class ViewAdContent extends ParameterHolder {

    public final String unitId;
    public final String markup;
    public final AdNetwork config;

    public ViewAdContent(
            HashMap<String, Object> params,
            String unitId,
            String markup,
            AdNetwork config
    ) {
        super(params);
        this.unitId = unitId;
        this.markup = markup;
        this.config = config;
    }

    @Override
    public final String getUnitId() {
        return unitId;
    }
}
