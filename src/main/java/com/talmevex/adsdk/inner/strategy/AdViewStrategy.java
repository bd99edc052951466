/*
 * An AdStrategy bound to an AdView, adding no behavior of its own.
 */
package com.talmevex.adsdk.inner.strategy;

import com.talmevex.adsdk.api.adview.AdView;

public final class AdViewStrategy extends AdStrategy {
   public AdViewStrategy(AdView<?> adView) {
      super(adView);
   }
}
