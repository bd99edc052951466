// Stand-in for Firebase Auth's send-verification-code request under its shrunk name (not served): the code request
// and the callbacks (with their activity, executor and number) its answer goes to.
package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;

import auth.PhoneVerificationCallbacks;

import java.util.concurrent.Executor;

public final class n_2 extends e0_2 {
    public final i1_2 request;
    public PhoneVerificationCallbacks callbacks;
    public Activity activity;
    public Executor executor;
    public String phoneNumber;

    public n_2(i1_2 request) {
        this.request = request;
    }

    public void e(PhoneVerificationCallbacks callbacks, Activity activity, Executor executor, String phoneNumber) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
    }
}
