/*
 * Two-phase entrance step. Phase 0 animates a view to full scale and opacity over 650 ms, then
 * schedules phase 1, which hands the same view to the controller's pulse.
 */
package app.worlds;

import android.view.View;

public final class ViewEntranceRunnable implements Runnable {
    public final int phase;
    public final View view;
    public final CoachMarkController host;

    public ViewEntranceRunnable(View view, CoachMarkController host) {
        this.phase = 0;
        this.view = view;
        this.host = host;
    }

    /**
     * Argument order alone selects the phase: (host, view) builds the pulse step that the
     * animation's end action runs.
     */
    public ViewEntranceRunnable(CoachMarkController host, View view) {
        this.phase = 1;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (phase) {
        case 0: {
            View view = this.view;
            // A view already removed from its parent is not animated, so the pulse phase never
            // runs for it.
            if (view.getParent() != null) {
                view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(650L)
                        .withEndAction(new ViewEntranceRunnable(host, view))
                        .start();
            }
            break;
        }
        default: host.pulse(this.view); break;
        }
    }
}
