/*
 * Runnable bound to a CoachMarkController: kind 0 clears its views and then shows the next step,
 * while any other kind calls refresh instead.
 */
package app.worlds;

public final class DelayedAction implements Runnable {
    public final CoachMarkController owner;
    public final int kind;

    public DelayedAction(CoachMarkController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CoachMarkController owner = this.owner;
                owner.clearViews();
                owner.showNextStep();
                break;
            // Every nonzero kind lands here.
            default:
                this.owner.refresh();
                break;
        }
    }
}
