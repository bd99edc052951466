package notifications;

import android.content.Context;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

import app.ui.PanelState;

/**
 * Stand-in for the app compat library's activity delegate (not in the tree): the window, its panels and action
 * bar, the content root with the status bar guard, under the name its callers use.
 */
public class Host {
    public Context context;
    public Window window;
    public boolean actionBarEnabled;
    public boolean destroyed;
    public PanelState[] panels;
    public ActionBar actionBar;
    public ViewGroup contentRoot;
    public View insetView;
    public View statusGuard;
    public boolean overlayMode;
    public Rect insetsRect;
    public Rect localInsetsRect;

    public Context themedContext() {
        return actionBar != null ? actionBar.getThemedContext() : context;
    }

    /** The bar is made by the activity that owns this delegate; here it is whatever was set. */
    public void initActionBar() {
    }

    public void notifyPanelClosed(int featureId, PanelState panel, Menu menu) {
        if (window != null && window.getCallback() != null && !destroyed) {
            window.getCallback().onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    public void closePanel(PanelState panel, boolean doCallback) {
        if (doCallback) {
            notifyPanelClosed(panel.featureId, panel, null);
        }
        panel.isOpen = false;
    }
}
