/*
 * Builds the interstitial overlay once its dialog is shown, holding the view through a weak
 * reference and doing nothing once that reference is cleared. After setupContent it adds an
 * overlay, a close button, an optional sound button and, for an ExpandableView, a skip button,
 * wired to InterstitialClickListener with actions 0, 1 and 2. It then attaches the notifier to the
 * container. Finally it registers the close and skip buttons, two ad view children and the
 * navigation bar background as obstructions on the ad view's tracking bridge.
 */
package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.tagged.TaggedValue;

import com.velvovik.adapters.exchange.api.rendering.InterstitialContentView;
import com.velvovik.adapters.exchange.rendering.models.ViewConfig;
import com.velvovik.adapters.exchange.rendering.utils.helpers.ViewHelper;
import com.velvovik.adapters.exchange.rendering.views.ViewTrackingBridge;
import com.velvovik.adapters.exchange.rendering.views.interstitial.ExpandableView;
import com.talderex.buildingsformcpe.R;

import java.lang.ref.WeakReference;

import display.ViewNotifier;

public final class InterstitialShowListener2 implements DialogInterface.OnShowListener {
   public final WeakReference viewRef;

   public InterstitialShowListener2(WeakReference weakReference) {
      this.viewRef = weakReference;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      InterstitialView interstitialView = (InterstitialView) this.viewRef.get();
      if (interstitialView != null) {
         FrameLayout frameLayout = interstitialView.container;
         // FrameLayout draws later children above earlier ones, so the overlay and buttons added
         // after this call sit on top.
         interstitialView.setupContent();
         ViewNotifier notifier = interstitialView.notifier;
         ViewConfig viewConfig = (ViewConfig) notifier.config;
         Context context = frameLayout.getContext();
         frameLayout.addView(ViewHelper.createOverlay(context));
         // The close id is kept so the button can be found again under the container for
         // obstruction reporting.
         int closeId = ViewHelper.closeButtonId;

         interstitialView.closeButton = ViewHelper.createButton(context, 2131231122, closeId);
         // Visibility comes from the view's closeButtonVisibility field, so the view decides
         // whether the close button starts visible.
         interstitialView.closeButton.setVisibility(interstitialView.closeButtonVisibility);
         interstitialView.closeButton.setOnClickListener(new InterstitialClickListener(interstitialView, 0));
         frameLayout.addView(interstitialView.closeButton);


         if (viewConfig.soundButtonEnabled) {
            ImageView imageView2;
            ImageView imageView = new ImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 8388693;
            // The bottom margin is added as 150 raw pixels, while the padding is converted from 25
            // dp.
            layoutParams.bottomMargin += 150;
            int padding = ViewHelper.dpToPx(25, context);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(layoutParams);
            interstitialView.soundButton = imageView;
            imageView.setVisibility(0);
            // The initial icon and tag follow viewConfig.muted; InterstitialClickListener reads
            // the tag to decide which way to toggle.
            boolean muted = viewConfig.muted;
            ImageView imageView3 = interstitialView.soundButton;
            if (muted) {
               imageView3.setImageResource(R.drawable.cas_ex_ic_volume_off);
               interstitialView.soundButton.setTag("off");
            } else {
               imageView3.setImageResource(R.drawable.cas_ex_ic_volume_on);
               imageView2 = interstitialView.soundButton;
               imageView2.setTag("on");
            }
            frameLayout.addView(interstitialView.soundButton);
            interstitialView.soundButton.setOnClickListener(new InterstitialClickListener(interstitialView, 1));
         }

         if (interstitialView instanceof ExpandableView) {
            // The skip button takes its context from contextRef rather than from the container.
            ImageView imageView4 = ViewHelper.createButton((Context) interstitialView.contextRef.get(), 2131231125, ViewHelper.skipButtonId);
            interstitialView.skipButton = imageView4;
            imageView4.setVisibility(8);
            frameLayout.addView(interstitialView.skipButton);
            interstitialView.skipButton.setOnClickListener(new InterstitialClickListener(interstitialView, 2));
         }
         notifier.attach(frameLayout);
         InterstitialContentView adView = interstitialView.adView;
         if (adView != null) {
            // Report the overlay controls to the tracking bridge
            ViewTrackingBridge trackingBridge = adView.trackingBridge;
            // Entries 0 and 1 carry no description. When the view is not an ExpandableView no skip
            // button was added, so its lookup gives null.
            TaggedValue[] taggedValues = new TaggedValue[5];

            // The close button must be found under the container, since its root view is used below
            // to reach the navigation bar background.
            View view = frameLayout.findViewById(closeId);
            View view2 = frameLayout.findViewById(ViewHelper.skipButtonId);
            View findViewById = adView.findViewById(R.id.rl_count_down);
            View findViewById2 = adView.findViewById(R.id.tv_learn_more);

            taggedValues[0] = new TaggedValue(view, null, 1);
            taggedValues[1] = new TaggedValue(view2, null, 1);
            taggedValues[2] = new TaggedValue(findViewById, "CountDownTimer", 2);
            taggedValues[3] = new TaggedValue(findViewById2, "Action button", 2);
            // findViewById returns null if the window has no navigation bar background view, and
            // that null is passed on as is.
            taggedValues[4] = new TaggedValue(view.getRootView().findViewById(android.R.id.navigationBarBackground), "Bottom navigation bar", 2);
            trackingBridge.registerObstructions(taggedValues);
         }
      }
   }
}
