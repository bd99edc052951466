package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

/** Stand-in (the Vungle ad SDK's ad presenter under a shrunk name no jar has; not rebuilt): a hands it the button pressed in its close dialog, which it keeps. */
public class w_2 {
    public int lastButton;

    public static void a(w_2 presenter, DialogInterface dialog, int which) {
        presenter.lastButton = which;
        dialog.dismiss();
    }
}
