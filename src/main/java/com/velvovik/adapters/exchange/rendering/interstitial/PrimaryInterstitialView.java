/*
 * Interstitial view that, on close from the back key or a close or skip click, passes its current
 * ad state to the notifier's close method, and keeps an int variant given at construction.
 */
package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;
import android.widget.FrameLayout;

import app.callbacks.ViewNotifier;

public final class PrimaryInterstitialView extends InterstitialView {
   @Override
   public final void handleClose() {
      notifier.close(this.adState);
   }

   public final int variant;

   public PrimaryInterstitialView(Context context, ViewNotifier notifier, FrameLayout frameLayout, int variant) {
      super(context, notifier, frameLayout);
      this.variant = variant;
   }
}
