package com.google.firebase.storage;

import auth.AuthCredential;
import listeners.ProviderSuccessListener;
import providers.ProviderAction;
import viewmodel.BaseAuthViewModel;

/**
 * Stand-in for a merged FirebaseUI listener under a shrunk name (a sign-in service, not rebuilt). Kind 1: a
 * provider's sign-in met an email that signs in with another provider: the provider's credential is kept for
 * after that sign-in, and the outcome is the "welcome back" prompt for the email (ProviderSuccessListener).
 */
public class l_2 extends ProviderSuccessListener {
    public final int kind;
    public final AuthCredential credential;

    public l_2(int kind, BaseAuthViewModel target, ProviderAction action, AuthCredential credential) {
        super(target, action.getEmail());
        this.kind = kind;
        this.credential = credential;
    }

    @Override
    public void onSuccess(Object provider) {
        target.pendingCredential = credential;
        super.onSuccess(provider);
    }
}
