package com.velvovik.mediation.core;

import java.util.Set;

/**
 * Stand-in for the in-tree SDK's ad extras (its file is missing; the SDK is not rebuilt): named parameters, and the
 * unit id and adapter's name, empty unless a holder knows them.
 */
public interface AdExtras {
    Set getParameterKeys();

    Object getParameter(String key);

    default String getAdapterName() {
        return "";
    }

    default String getUnitId() {
        return "";
    }
}
