// Stand-in for an ad SDK's view helper (not served), under its shrunk name: inflates a layout.
package sg.bigo.ads.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    private a_2() {
    }

    public static View a(Context context, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId, root, attach);
    }
}
