package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Play services sign-in client under its shrunk name (not served; a sign-in service): its context
 * (c) and the calls it is handed (b: a call kind and its request), which are kept.
 */
public class i_2 {
    public final Context c;
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public i_2(Context context) {
        this.c = context;
    }

    /** social: a client of an API (auth.signin.SignInApiClient) for an activity, with its options and settings. */
    public i_2(Context context, android.app.Activity activity, d_2 api, b_2 options, h_2 settings) {
        this(context);
    }

    public Object b(int kind, Object request) {
        calls.add(new Object[]{kind, request});
        return null;
    }

    /** social: the session id a sign-in request carries (CheckEmailFragment); none is kept. */
    public String sessionId;

    /** social: a call (CheckEmailFragment's saved-credential request) is kept; no saved credential can be offered. */
    public com.google.android.gms.tasks.Task<Object> execute(int kind, Object call) {
        calls.add(new Object[]{kind, call});
        return com.google.android.gms.tasks.Tasks.forException(new e_2("no saved credentials"));
    }
}
