package com.velvovik.mediation.core;

import java.util.Set;

/** Stand-in for the in-tree SDK's ad extras (its file is missing; the SDK is not rebuilt): named parameters and the adapter's name. */
public interface AdExtras {
    Set getParameterKeys();

    Object getParameter(String key);

    String getAdapterName();
}
