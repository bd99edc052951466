/*
 * Waits until the AlertDialog is shown, then replaces its positive button's click handling with an
 * ActionClickListener. That listener receives the three input fields, the callback, the activity,
 * the button and the dialog.
 */
package com.talderex.isometricviewer.engine;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** Installs the positive button's click handler once the dialog is shown. */
public final class DialogShowListener implements DialogInterface.OnShowListener
{
    public final AlertDialog dialog;
    public final EditText nameField;
    public final EditText valueField;
    public final EditText noteField;
    public final PlacementPositionTarget callback;
    public final MainActivity activity;
    public DialogShowListener(AlertDialog dialog, EditText nameField,
            EditText valueField, EditText noteField,
            PlacementPositionTarget callback, MainActivity activity)
    {
        this.dialog = dialog;
        this.nameField = nameField;
        this.valueField = valueField;
        this.noteField = noteField;
        this.callback = callback;
        this.activity = activity;
    }
    @Override
    public final void onShow(DialogInterface d)
    {
        // The button is fetched here because an AlertDialog creates its buttons only when it is
        // shown. A listener set directly on the button replaces the dialog's automatic dismiss, so
        // the dialog stays open unless ActionClickListener, which is given the dialog, closes it.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new ActionClickListener(nameField, valueField,
                noteField, callback, activity, positive, dialog));
    }
}
