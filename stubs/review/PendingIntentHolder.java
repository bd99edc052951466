package review;

import android.app.PendingIntent;

/** Stand-in for the in-app review library's review info under a renamed name (the review service is not rebuilt): whether there is nothing to show, and the intent that shows the review dialog. */
public class PendingIntentHolder {
    public final boolean noOp;
    public final PendingIntent confirmationIntent;

    public PendingIntentHolder(boolean noOp, PendingIntent confirmationIntent) {
        this.noOp = noOp;
        this.confirmationIntent = confirmationIntent;
    }
}
