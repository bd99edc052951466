package o;

import android.content.Context;

/** Stand-in (appcompat internals under a shrunk name no jar has): a framework menu over a support menu, appcompat's own wrapper. */
public class a0_2 extends androidx.appcompat.view.menu.MenuWrapperICS {
    public a0_2(Context context, l_2 menu) {
        super(context, menu);
    }
}
