/*
 * Watches fragments attaching to the worlds list activity. When the attached fragment is a
 * DialogFragment, it posts a DispatchTask carrying this callback and code 3 to the activity's
 * decor view, so that task runs on the main thread after the current attach has finished.
 */
package app.worlds;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.talderex.isometricviewer.WorldsListActivity;

import app.core4.DispatchTask;

public final class FragmentAttachCallback implements FragmentOnAttachListener {
    public final WorldsListActivity activity;

    public FragmentAttachCallback(WorldsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttachFragment(FragmentManager source, Fragment previous) {
        if (previous instanceof androidx.fragment.app.DialogFragment) {
            WorldsListActivity sink = activity;
            sink.getWindow().getDecorView().post(new DispatchTask(this, 3));
        }
    }
}
