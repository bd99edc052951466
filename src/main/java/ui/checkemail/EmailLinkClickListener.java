/*
 * Dialog click listener that ignores which button was pressed. It passes its stored result code,
 * with a null first argument, to the activity's v method.
 */
package ui.checkemail;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

public final class EmailLinkClickListener implements DialogInterface.OnClickListener {
    public final EmailLinkCatcherActivity activity;
    public final int resultCode;

    public EmailLinkClickListener(EmailLinkCatcherActivity emailLinkCatcherActivity, int i) {
        this.activity = emailLinkCatcherActivity;
        this.resultCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EmailLinkCatcherActivity.j;
        this.activity.v(null, this.resultCode);
    }
}
