package app.ui;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for the app compat library's panel state (not in the tree): a window feature's panel and its menu. */
public final class PanelState {
    public final int featureId;
    public MenuBuilder menu;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
