/*
 * Handles the editor action of one EditText in one of two ways, chosen by kind. Kind 0 defers to
 * pc5.a with the pc5 target. Any other kind treats the target as a SearchHubFragment and submits
 * the field's text as a search when the search action or the Enter key fires.
 */
package app.dispatch6;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.buildings.SearchHubFragment;

import yads.pc5;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final EditText editText;
    public final int kind;

    public EditorActionListener(Object target, EditText editText, int kind) {
        this.kind = kind;
        this.target = target;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: return pc5.a((pc5) target, editText, view, actionId, event);
            default: {
                SearchHubFragment fragment = (SearchHubFragment) target;
                boolean searchAction = actionId == EditorInfo.IME_ACTION_SEARCH;
                // The event can be null, for example for IME actions, so the key check is guarded.
                // Only the Enter release counts, so one key press submits once rather than on both
                // down and up.
                boolean enterReleased = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP;
                if (searchAction || enterReleased) {
                    Editable text = editText.getText();
                    String query = text != null ? text.toString() : null;
                    // A null text becomes an empty query, so submitSearch never receives null;
                    // returning true marks the action as consumed.
                    fragment.submitSearch(query == null ? "" : query);
                    return true;
                }
                return false;
            }
        }
    }
}
