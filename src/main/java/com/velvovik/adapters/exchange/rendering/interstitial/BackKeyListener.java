/*
 * Consumes every back key event from the interstitial dialog and closes the view only when its ad
 * state allows closing on back. Any other key returns false and gets the dialog's default
 * handling.
 */
package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
   public final InterstitialView owner;

   public BackKeyListener(InterstitialView interstitialView) {
      this.owner = interstitialView;
   }

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         InterstitialView interstitialView = this.owner;
         if (interstitialView.adState.canCloseOnBack) {
            interstitialView.handleClose();
         }
         return true;
      } else {
         return false;
      }
   }
}
