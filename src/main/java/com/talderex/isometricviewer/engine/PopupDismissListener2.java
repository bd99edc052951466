/*
 * On dismissal, logs popup_closed through the OnboardingTracker and releases PlacementSettingsUi's
 * shared popup reference.
 */
package com.talderex.isometricviewer.engine;

import android.widget.PopupWindow;

import app.worlds.OnboardingTracker;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener
{
    public final OnboardingTracker analytics;
    public final PopupWindow popup;
    
    public PopupDismissListener2(OnboardingTracker analytics, PopupWindow popup)
    {
        this.analytics = analytics;
        this.popup = popup;
    }
    
    @Override
    public final void onDismiss()
    {
        analytics.dismiss("popup_closed");
        // Clears the shared field only if it still points at this popup, so a different popup
        // stored there later is kept.
        if (PlacementSettingsUi.popup == popup)
        {
            PlacementSettingsUi.popup = null;
        }
    }
}
