package gj;

import android.content.Context;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the client of the Play services messaging API (n the API). */
public class d_2 {
    public static final Object n = new Object();
    public final Context context;

    public d_2(Context context, Object activity, Object api, com.google.android.gms.common.api.a_2 options, Object settings) {
        this.context = context;
    }
}
