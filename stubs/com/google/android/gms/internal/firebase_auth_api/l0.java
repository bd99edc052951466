package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseException;

import auth.PhoneAuthCredential;
import auth.PhoneAuthResult;
import auth.PhoneVerificationCallbacks;

/**
 * Stand-in for a shrunk class of Firebase Auth under a name no jar has (not served, not rebuilt): the phone
 * verification callbacks of one number, handing each event on to the callbacks it wraps; kind 0 reports a failure
 * handed to d (ActionTask kind 4) to them. Without callbacks, what it was handed is recorded.
 */
public class l0 extends PhoneVerificationCallbacks {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public final int kind;
    public final PhoneVerificationCallbacks callbacks;
    public final String phoneNumber;

    public l0() {
        this(-1, null, null);
    }

    public l0(int kind, PhoneVerificationCallbacks callbacks, String phoneNumber) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.phoneNumber = phoneNumber;
    }

    public Object d(Object p0) {
        if (kind == 0 && callbacks != null && p0 instanceof FirebaseException) {
            callbacks.onVerificationFailed((FirebaseException) p0);
        } else {
            calls.add(java.util.Arrays.asList((Object) p0));
        }
        return null;
    }

    @Override
    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        if (callbacks != null) callbacks.onCodeAutoRetrievalTimeOut(verificationId);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthResult phoneAuthResult) {
        if (callbacks != null) callbacks.onCodeSent(verificationId, phoneAuthResult);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        if (callbacks != null) callbacks.onVerificationCompleted(phoneAuthCredential);
    }

    @Override
    public void onVerificationFailed(FirebaseException error) {
        if (callbacks != null) callbacks.onVerificationFailed(error);
    }
}
