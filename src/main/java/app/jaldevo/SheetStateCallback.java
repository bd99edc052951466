package app.jaldevo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog bottomSheetDialog;

    public SheetStateCallback(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    /**
     * Attaching needs no work; only state changes affect the dialog.
     */
    public final void onViewAttached(View view) {
    }

    // Sliding changes nothing for the dialog.
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    // State 5 is the hidden state; hiding the sheet cancels the dialog.
    @Override
    public final void onStateChanged(View view, int i) {
        if (i == 5) {
            this.bottomSheetDialog.cancel();
        }
    }
}
