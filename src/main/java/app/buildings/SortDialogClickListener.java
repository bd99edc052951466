/*
 * Dialog button handler for AddonImportDialogFragment. Every kind sets the fragment's cancelled
 * flag. Kind 0 then tells a SortingActivity host that the dialog closed, and any other kind starts
 * a SortingActivityAction on the UI thread, at most once per activity. A host that is missing or
 * is not a SortingActivity gets only the flag.
 */
package app.buildings;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.talderex.buildingsformcpe.SortingActivity;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AddonImportDialogFragment owner;

    public SortDialogClickListener(AddonImportDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SortingActivity activity;
        AddonImportDialogFragment fragment;
        switch (kind) {
            case 0: {
                fragment = this.owner;
                fragment.cancelled = true;
                // getActivity is null once the fragment is detached, and a null host fails the
                // instanceof check.
                FragmentActivity host = fragment.getActivity();
                if (host instanceof SortingActivity) {
                    activity = (SortingActivity) host;
                } else {
                    activity = null;
                }

                if (activity != null) {
                    activity.onAddonImportDialogClosed();
                }
                break;
            }
            default: {
                fragment = this.owner;
                fragment.cancelled = true;
                FragmentActivity host = fragment.getActivity();
                if (host instanceof SortingActivity) {
                    activity = (SortingActivity) host;
                } else {
                    activity = null;
                }

                // Runs the action on the UI thread only once.
                if (activity != null && !activity.actionStarted) {
                    // The flag is set before posting, so a second click while the runnable is
                    // still waiting finds it true and starts nothing.
                    activity.actionStarted = true;
                    SortingActivityAction action = new SortingActivityAction(activity, 0);
                    activity.runOnUiThread(new SortingUiRunnable(activity, action, 1));
                }
            }
        }

    }

}
