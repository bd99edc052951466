/*
 * Runnable that closes a popup. Kind 0 dismisses it whenever it is showing, and any other kind
 * does so only if it is also still the window held in PlacementSettingsUi.popup.
 */
package com.talderex.isometricviewer.engine;

import android.widget.PopupWindow;

public final class PopupDismissTask implements Runnable {
    public final PopupWindow popup;
    public final int kind;

    public PopupDismissTask(PopupWindow popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The isShowing guard makes a repeated or late run do nothing.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                return;
            default:
                PopupWindow currentMenu = PlacementSettingsUi.popup;
                final PopupWindow popupMenu = popup;
                if (currentMenu == popupMenu && popupMenu.isShowing()) {
                    popupMenu.dismiss();
                }
                return;
        }
    }
}
