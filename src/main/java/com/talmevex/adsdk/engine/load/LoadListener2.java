/*
 * Engine-side listener that receives one success or one error per load.
 */
package com.talmevex.adsdk.engine.load;

import com.talmevex.adsdk.api.base.AdSlot;

public interface LoadListener2 {
    void onLoadSuccess(int mode, AdSlot slot, LoadContext context);
    void onLoadError(int mode, int errorCode, String message, AdSlot slot);
}
