/*
 * Connects one RecyclerView's scroll callbacks to the CatalogVisitTracker passed at construction.
 */
package app.buildings;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Counts drag gestures during a catalog visit and schedules a check on every scroll event.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final CatalogVisitTracker controller;

    public ScrollStateListener(CatalogVisitTracker controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // Null check: a null rv throws NullPointerException here.
        rv.getClass();
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            CatalogTelemetry catalog = controller.tracker;
            // Drags while catalogVisitId is null are not counted, so the count covers only an open
            // visit.
            if (catalog.catalogVisitId != null) {
                catalog.scrollCount++;
            }
        }
        // Runs on every state change, including idle and settling, not only on drags.
        controller.scheduleCheck();
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        rv.getClass();
        controller.scheduleCheck();
    }
}
