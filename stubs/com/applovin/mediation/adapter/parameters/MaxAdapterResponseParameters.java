package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

import java.util.Map;

/** Stand-in for the AppLovin mediation SDK's load parameters (an ad service, not rebuilt): what MAX hands an adapter's load. */
public interface MaxAdapterResponseParameters {
    String getAdUnitId();

    String getThirdPartyAdPlacementId();

    Map<String, Object> getLocalExtraParameters();

    Bundle getCustomParameters();
}
