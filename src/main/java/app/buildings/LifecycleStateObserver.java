/*
 * Forwards lifecycle events of the observed owner to a CatalogVisitTracker. On resume it schedules
 * a check, on pause it ends the visit with reason background, and on destroy it detaches the
 * tracker. Every other event, such as start or stop, is ignored.
 */
package app.buildings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final CatalogVisitTracker controller;

    public LifecycleStateObserver(CatalogVisitTracker controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(LifecycleOwner s, Lifecycle.Event me) {
        if (me == Lifecycle.Event.ON_RESUME) {
            controller.scheduleCheck();
        } else if (me == Lifecycle.Event.ON_PAUSE) {
            controller.endVisit("background");
        } else if (me == Lifecycle.Event.ON_DESTROY) {
            controller.detach();
        }
    }
}
