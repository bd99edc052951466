package com.velvovik.internal.consent;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the in-tree SDK's sheet dialog under its shrunk name (not served): whether it can be cancelled (h),
 * whether a touch outside cancels it (i) and whether i has been read from the theme (j).
 */
public class a_2 extends Dialog {
    public boolean h = true;
    public boolean i = true;
    public boolean j;

    public a_2(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        h = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !h) setCancelable(true);
        i = cancel;
        j = true;
    }
}
