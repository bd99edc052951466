package com.talderex.isometricviewer.engine;

import android.view.View;

import picker.PickerDialog;
import picker.PickerState;
import themes.ThemePickerDialog;

/**
 * One click listener serves three roles chosen by kind; position is the clicked row index.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The argument order is (target, position, kind).
     */
    public ClickHandler(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.position;
        Object obj = this.target;
        switch (i) {
            // Kind 0 passes the row index to target; other kinds treat target as a PickerState.
            case 0:
                ((kotlin.jvm.functions.Function1) obj).invoke(Integer.valueOf(i2));
                return;
            case 1:
                PickerState pickerState = (PickerState) obj;
                PickerDialog pickerDialog = (PickerDialog) pickerState.owner;
                // Picking the already selected row only dismisses the dialog. position must lie
                // within items, or the lookup throws.
                if (i2 != pickerState.selectedIndex) {
                    PickerDialog.selectItem(pickerDialog, pickerState.items[i2]);
                }
                pickerDialog.alertDialog.dismiss();
                return;
            default:
                PickerState pickerState2 = (PickerState) obj;
                ThemePickerDialog themePickerDialog = (ThemePickerDialog) pickerState2.owner;
                if (i2 != pickerState2.selectedIndex) {
                    ThemePickerDialog.selectItem(themePickerDialog, pickerState2.items[i2]);
                }
                themePickerDialog.alertDialog.dismiss();
                return;
        }
    }
}
