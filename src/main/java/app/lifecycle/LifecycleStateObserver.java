/*
 * Routes lifecycle events to one of three targets by kind: a foreground flag held true between
 * start and stop, a resumed-state value toggled on pause and resume, or the static sc4.a method
 * for every other kind.
 */
package app.lifecycle;

import tracking.ForegroundTracker;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import visibility.VisibilityController;
import visibility.VisibilityOwner;

import yads.sc4;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleStateObserver(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ForegroundTracker tracker = (ForegroundTracker) this.target;
                // Only ON_START and ON_STOP change the flag; other events leave it as is.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true;
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        tracker.started = false;
                        return;
                    }
                    return;
                }
            case 1:
                VisibilityOwner visibilityOwner = (VisibilityOwner) this.target;
                // Events other than pause and resume are ignored; the owner must be a
                // VisibilityController for the casts to hold.
                switch (event) {
                    case ON_PAUSE:
                        ((VisibilityController) visibilityOwner).resumedState.update(Boolean.FALSE);
                        break;
                    case ON_RESUME:
                        ((VisibilityController) visibilityOwner).resumedState.update(Boolean.TRUE);
                        break;
                }
                return;
            default:
                sc4.a((sc4) this.target, source, event);
        }

    }
}
