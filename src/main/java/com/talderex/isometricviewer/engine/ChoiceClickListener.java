/*
 * Click listener that ends the building height editing session by passing the activity and a
 * result string to finishEditing.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;

// Handles the editor's "done" (variant 0) and "cancel" buttons.
public final class ChoiceClickListener implements View.OnClickListener {
    public final int variant;
    public final BuildingHeightScreen editor;
    public final MainActivity activity;

    public ChoiceClickListener(BuildingHeightScreen buildingHeightEditor, MainActivity mainActivity, int i) {
        this.variant = i;
        this.editor = buildingHeightEditor;
        this.activity = mainActivity;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.editor.finishEditing(this.activity, "done");
                break;
            // Every variant other than 0 reports "cancel", so an unexpected variant value never
            // throws here.
            default:
                this.editor.finishEditing(this.activity, "cancel");
                break;
        }
    }
}
