package o;

import android.content.Context;

/** Stand-in (appcompat internals under a shrunk name no jar has): a framework menu item over a support one, appcompat's own wrapper. */
public class s_2 extends androidx.appcompat.view.menu.MenuItemWrapperICS {
    public s_2(Context context, m3.a_2 item) {
        super(context, item);
    }
}
