/*
 * Re-runs EditorController.updateCuboidDialog on every text change, passing the label, controller,
 * mode, dialog and three inputs captured at construction. The other two TextWatcher callbacks do
 * nothing.
 */
package com.talderex.isometricviewer.engine;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorTextWatcher implements TextWatcher {
    public final EditText firstInput;
    public final int mode;
    public final androidx.appcompat.app.AlertDialog listener;
    public final EditText secondInput;
    public final TextView textView;
    public final EditorController editor;
    public final EditText thirdInput;

    public EditorTextWatcher(TextView textView, EditorController editorController, int i, androidx.appcompat.app.AlertDialog dialog, EditText editText, EditText editText2, EditText editText3) {
        this.textView = textView;
        this.editor = editorController;
        this.mode = i;
        this.listener = dialog;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.thirdInput = editText3;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The changed text and offsets are ignored. The update is handed the three inputs
        // themselves, so which field changed makes no difference to the call.
        EditorController.updateCuboidDialog(this.textView, this.editor, this.mode, this.listener, this.firstInput, this.secondInput, this.thirdInput);
    }
}
