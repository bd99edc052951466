package ui;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the toast helper under a renamed name (not in the tree): a long toast. */
public final class Toasts {
    private Toasts() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
