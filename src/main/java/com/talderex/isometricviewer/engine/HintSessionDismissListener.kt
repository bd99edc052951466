package com.talderex.isometricviewer.engine

import android.widget.PopupWindow
import app.worlds.OnboardingTracker

/** The add-on hint popup's dismiss listener once its hint session runs: the session is dismissed, and the shared popup
 * reference is let go while it still points at this popup. */
class HintSessionDismissListener(private val session: OnboardingTracker, private val popup: PopupWindow) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        session.dismiss("popup_closed")
        if (PlacementSettingsUi.popup === popup) PlacementSettingsUi.popup = null
    }
}
