/*
 * Popup dismiss callback with two kinds. Kind 0 treats the target as an OnboardingTracker and
 * dismisses it with reason popup_closed. Any other kind treats the target as a PopupWindow and
 * clears PlacementSettingsUi.popup only if it still refers to that same window.
 */
package com.talderex.isometricviewer.engine;

import android.widget.PopupWindow;

import app.worlds.OnboardingTracker;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public PopupDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                ((OnboardingTracker) target).dismiss("popup_closed");
                return;
            default:
                PopupWindow popupWindow = (PopupWindow) target;
                // The identity check means that dismissing an older window does not clear a
                // different popup registered after it.
                if (PlacementSettingsUi.popup == popupWindow) {
                    PlacementSettingsUi.popup = null;
                }
                return;
        }
    }
}
