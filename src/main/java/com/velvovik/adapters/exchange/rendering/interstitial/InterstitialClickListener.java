/*
 * Handles clicks on the interstitial overlay buttons, with the action code chosen at construction
 * selecting the behaviour: 0, and any unlisted code such as 2, close the view, and 1 toggles
 * sound.
 */
package com.velvovik.adapters.exchange.rendering.interstitial;

import android.view.View;
import android.widget.ImageView;

import com.velvovik.adapters.exchange.rendering.models.ViewabilityTracker;
import com.velvovik.adapters.exchange.rendering.views.base.BaseAdView;
import com.talderex.buildingsformcpe.R;

public final class InterstitialClickListener implements View.OnClickListener {
   public final int action;
   public final InterstitialView owner;

   public InterstitialClickListener(InterstitialView interstitialView, int action) {
      this.action = action;
      this.owner = interstitialView;
   }

   @Override
   public final void onClick(View view) {
      int selectedAction = action;
      InterstitialView interstitialView = this.owner;
      switch (selectedAction) {
         case 0:
            interstitialView.handleClose();
            return;
         case 1:
            // Toggle the sound state
            if (interstitialView.adView != null) {
               ImageView imageView = (ImageView) view;
               // The tag, "on" or "off", holds the current sound state set when the button was
               // created. The view must be an ImageView, and a null tag throws
               // NullPointerException.
               boolean soundOn = ((String) imageView.getTag()).equals("on");
               BaseAdView adView = interstitialView.adView;
               if (soundOn) {
                  // The tracker is muted or unmuted only when one is attached, but the icon and
                  // tag flip either way, so the next click does the opposite.
                  ViewabilityTracker tracker = (ViewabilityTracker) adView.trackingBridge.tracker;
                  if (tracker != null) {
                     tracker.mute();
                  }
                  imageView.setImageResource(R.drawable.cas_ex_ic_volume_off);
                  imageView.setTag("off");
               } else {
                  ViewabilityTracker tracker = (ViewabilityTracker) adView.trackingBridge.tracker;
                  if (tracker != null) {
                     tracker.unmute();
                  }
                  imageView.setImageResource(R.drawable.cas_ex_ic_volume_on);
                  imageView.setTag("on");
               }
            }
            return;
         default:
            interstitialView.handleClose();
            return;
      }
   }
}
