package app.emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Stand-in for the emoji library's text watcher of an edit text (not in the tree): it counts the edits it sees. */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public int edits;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        edits++;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
