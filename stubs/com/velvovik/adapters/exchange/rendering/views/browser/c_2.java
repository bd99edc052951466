package com.velvovik.adapters.exchange.rendering.views.browser;

import android.app.Activity;

/** Stand-in for the in-tree SDK's ad browser state under its shrunk name: the browser activity (a), whether a url is being handled (b) and the shared code (c). */
public class c_2 {
    public static int c;
    public Activity a;
    public boolean b;
}
