package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the content fetch task: its limits (h..n, q), o a skip tag, f its queue; a counts a view tree's text into the content. */
public class oi_2 {
    public int h = 200, i = 8, j = 200, k = 200, l = 100, m = 100, n = 100;
    public boolean q;
    public String o;
    public lb_2 f = new lb_2(0);

    public app.content.FetchCounts a(View view, ji_2 content) {
        app.content.FetchCounts counts = new app.content.FetchCounts();
        if (view instanceof TextView) {
            int length = ((TextView) view).getText().length();
            if (length > 0) counts.primary++;
            content.k += length;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                app.content.FetchCounts child = a(group.getChildAt(index), content);
                counts.primary += child.primary;
                counts.secondary += child.secondary;
            }
        }
        return counts;
    }
}
