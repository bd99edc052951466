/*
 * Routes a click on a list row to one of three targets chosen by kind: 0 calls a one-argument
 * function with the row position, 1 updates a PickerDialog, and any other value updates a
 * ThemePickerDialog.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;

import picker.PickerDialog;
import picker.PickerState;
import themes.ThemePickerDialog;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public ClickHandler(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.target).invoke(Integer.valueOf(this.position));
                return;
            case 1:
                PickerState pickerState = (PickerState) this.target;
                PickerDialog pickerDialog = (PickerDialog) pickerState.owner;
                // Choosing the row that is already selected skips selectItem, but the dialog is
                // dismissed either way; position must be a valid index into items.
                if (this.position != pickerState.selectedIndex) {
                    PickerDialog.selectItem(pickerDialog, pickerState.items[this.position]);
                }
                pickerDialog.alertDialog.dismiss();
                return;
            default:
                PickerState pickerState2 = (PickerState) this.target;
                ThemePickerDialog themePickerDialog = (ThemePickerDialog) pickerState2.owner;
                // Same rule for the theme picker, whose owner must be a ThemePickerDialog.
                if (this.position != pickerState2.selectedIndex) {
                    ThemePickerDialog.selectItem(themePickerDialog, pickerState2.items[this.position]);
                }
                themePickerDialog.alertDialog.dismiss();
                return;
        }
    }
}
