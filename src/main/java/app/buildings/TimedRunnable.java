/*
 * Runnable that reports a failed request with a delay to a CategoryBuildingsFragment. Every kind,
 * listed or not, calls onRequestFailed with the stored delayMillis.
 */
package app.buildings;

public final class TimedRunnable implements Runnable {
    public final int kind;
    public final CategoryBuildingsFragment target;
    public final long delayMillis;

    public TimedRunnable(CategoryBuildingsFragment target, long delayMillis, int kind) {
        this.kind = kind;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.onRequestFailed(this.delayMillis);
                return;
            case 1:
                this.target.onRequestFailed(this.delayMillis);
                return;
            default:
                this.target.onRequestFailed(this.delayMillis);
                return;
        }
    }
}
