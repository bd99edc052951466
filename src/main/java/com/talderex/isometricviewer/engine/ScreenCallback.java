/*
 * One-argument callback for SelectionHeight3DScreen whose kind picks the job. It starts a world
 * selection task, passes a touch event to the gesture detector, or undoes the loading state after
 * a failure. The argument type follows the kind: MainActivity for kind 0 and for kinds 2 and up,
 * MotionEvent for kind 1.
 */
package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.dispatch3.DeferredAction;
import com.talderex.buildingsformcpe.R;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.archive.ToastHelper;

public final class ScreenCallback implements Function1 {
    public final int kind;
    public final SelectionHeight3DScreen screen;

    public ScreenCallback(SelectionHeight3DScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogFragment dialog = null;
        boolean z = true;
        switch (this.kind) {
            case 0:
                SelectionHeight3DScreen selectionHeight3DScreen = this.screen;
                MainActivity mainActivity = (MainActivity) obj;
                // The work is wrapped in a DeferredAction built with this activity and screen and
                // handed to launchTask.
                selectionHeight3DScreen.getWorldSelection().launchTask(true, null, new DeferredAction(4, mainActivity, selectionHeight3DScreen));
                return Unit.INSTANCE;
            case 1:
                SelectionHeight3DScreen selectionHeight3DScreen2 = this.screen;
                MotionEvent motionEvent = (MotionEvent) obj;
                androidx.core.view.GestureDetectorCompat gestureHandler = selectionHeight3DScreen2.gestureDetector;
                // Returns true only when a detector exists and consumes the event; a missing
                // detector yields false.
                if (gestureHandler == null || !gestureHandler.onTouchEvent(motionEvent)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                SelectionHeight3DScreen selectionHeight3DScreen3 = this.screen;
                MainActivity mainActivity2 = (MainActivity) obj;
                // Nothing is done once the screen is finished.
                if (!selectionHeight3DScreen3.finished) {
                    Fragment fragment = mainActivity2.getSupportFragmentManager().findFragmentByTag("loadingDialog");
                    // Only a DialogFragment with the loading tag is dismissed; a missing fragment,
                    // or one of another type, is skipped.
                    if (fragment instanceof DialogFragment) {
                        dialog = (DialogFragment) fragment;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Re-enables the done button when the view is found, then shows the error
                    // string as a toast.
                    View findViewById = mainActivity2.findViewById(R.id.doneBtn);
                    if (findViewById != null) {
                        findViewById.setEnabled(true);
                    }
                    ToastHelper.show(mainActivity2, mainActivity2.getString(R.string.error));
                }
                return Unit.INSTANCE;
        }
    }
}
