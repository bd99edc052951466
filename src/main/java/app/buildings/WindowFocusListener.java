package app.buildings;

import android.view.ViewTreeObserver;

/**
 * kind 0 expects a BuildingsCatalogFragment owner and any other kind a CatalogVisitTracker. A
 * mismatched owner fails its cast on the first focus change.
 */
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final int kind;
    public final Object owner;

    public WindowFocusListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        switch (kind) {
            case 0:
                BuildingsCatalogFragment fragment = (BuildingsCatalogFragment) owner;
                // The fragment reacts only to gaining focus. The visit state also ends its visit
                // with "focus_lost" when focus goes.
                if (hasFocus) {
                    fragment.scheduleRefresh();
                }
                break;
            default:
                CatalogVisitTracker state = (CatalogVisitTracker) owner;
                if (hasFocus) {
                    state.scheduleCheck();
                } else {
                    state.endVisit("focus_lost");
                }
        }
    }

}
