/*
 * Lets a Google listener carry a GoogleAdBridge, which AdapterHelper reads and then clears.
 */
package com.velvovik.adapters.google.core;

import androidx.annotation.Nullable;

import com.velvovik.mediation.core.ContentEvent;

public interface BridgeAware extends ContentEvent {

    void setBridge(@Nullable GoogleAdBridge bridge);

    GoogleAdBridge getBridge();

}
