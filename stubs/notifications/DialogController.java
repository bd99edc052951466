package notifications;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * Stand-in for the compat alert dialog's controller under a renamed name (not in the tree): its three buttons, the
 * message each sends when clicked, the dialog, and the handler that dismisses it (message 1 carries the dialog).
 */
public final class DialogController {
    public final DialogInterface dialog;
    public final Handler handler;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public DialogController(DialogInterface dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }
}
