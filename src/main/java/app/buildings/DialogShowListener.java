/*
 * Once the alert dialog is shown, replaces the click handling of its positive button with a
 * SceneButtonClickListener. That listener receives the edit text, the fragment, the button, the
 * auth session, the context, the dialog and the constant 2. The buttons of an AlertDialog exist
 * only after it is shown, which is why the hookup happens in onShow.
 */
package app.buildings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final EditText input;
    public final OnlineBuildingsFragment callback;
    public final account.AuthSession resolver;
    public final Context context;

    public DialogShowListener(androidx.appcompat.app.AlertDialog alertDialog,
                              EditText editText,
                              OnlineBuildingsFragment fragment,
                              account.AuthSession authSession,
                              Context context) {
        this.dialog = alertDialog;
        this.input = editText;
        this.callback = fragment;
        this.resolver = authSession;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE. A listener set directly on the button bypasses
        // the dialog's automatic dismissal, so the dialog stays open unless the new listener
        // closes it.
        View positiveButton = alertDialog.getButton(-1);
        positiveButton.setOnClickListener(new com.talderex.isometricviewer.engine.SceneButtonClickListener(
                this.input,
                this.callback,
                positiveButton,
                this.resolver,
                this.context,
                alertDialog,
                2));
    }
}
