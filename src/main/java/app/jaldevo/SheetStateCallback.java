package app.jaldevo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetStateCallback extends BaseLayer {

    public final BottomSheetDialog bottomSheetDialog;

    public SheetStateCallback(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    /**
     * Attaching needs no work; only state changes affect the dialog.
     */
    @Override
    public final void onViewAttached(View view) {
    }

    // State 5 is the hidden state; hiding the sheet cancels the dialog.
    @Override
    public final void onStateChanged(int i, View view) {
        if (i == 5) {
            this.bottomSheetDialog.cancel();
        }
    }
}
