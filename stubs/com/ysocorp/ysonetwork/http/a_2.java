package com.ysocorp.ysonetwork.http;

import android.util.Log;
import com.google.android.gms.tasks.OnFailureListener;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): a task failure that is logged. */
public class a_2 implements OnFailureListener {
    public final int kind;

    public a_2(int kind) { this.kind = kind; }

    @Override
    public void onFailure(Exception e) { Log.w("YNHttp", "task failed", e); }
}
