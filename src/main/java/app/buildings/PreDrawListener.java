/*
 * Pre-draw hook whose kind picks the owner: kind 0 may schedule a catalog refresh, and any other
 * kind schedules a CatalogVisitTracker check.
 */
package app.buildings;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object owner;

    public PreDrawListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                BuildingsCatalogFragment fragment = (BuildingsCatalogFragment) this.owner;
                // Refreshes only before the view has been reported, and only while the fragment is
                // resumed and visible to the user.
                if (!fragment.getViewReported() && fragment.isResumed() && fragment.getUserVisibleHint()) {
                    fragment.scheduleRefresh();
                }

                // Returning true lets each frame draw; the hook stays registered and runs before
                // every draw.
                return true;
            default:
                ((CatalogVisitTracker) this.owner).scheduleCheck();
                return true;
        }
    }

}
