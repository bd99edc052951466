/*
 * Routes an auth task's success to the view model chosen by type. Type 0 builds an "emailLink"
 * sign-in response from the user and posts it with the AuthResult. Types 1, 3, 4 and 6 post the
 * stored ProviderAction with the AuthResult. Types 2 and 5 post the stored credential and ignore
 * the result. Every other type links the account through a LinkedAccountViewModel.
 */
package app.auth.ui;

import android.app.Application;

import com.google.android.gms.tasks.OnSuccessListener;

import app.core2.AuthSessionHolder;
import app.core5.AppHelper;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import wc.SignInResponseBuilder;

import auth.AuthCredential;
import auth.EmailCredential;

import linking.AccountLinkViewModel;
import linking.LinkedAccountViewModel;

import yd.SignInUser;

import providerauth.PhoneAuthViewModel;

import providers.ProviderAction;

import signin.ProviderSignInViewModel;

import viewmodel.BaseAuthViewModel;
import viewmodel.BaseViewModel;

public final class SuccessDispatcher implements OnSuccessListener {

    public final int type;
    public final BaseViewModel target;
    public final Object argument;

    /**
     * The callback is kept untyped and cast in onSuccess, so its runtime type must match the
     * chosen type or a ClassCastException is thrown on success.
     */
    public SuccessDispatcher(BaseViewModel vm, Object callback, int type) {
        this.type = type;
        this.target = vm;
        this.argument = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
          case 0:
            EmailLinkViewModel emailLinkViewModel = (EmailLinkViewModel) target;
            AuthSessionHolder session = (AuthSessionHolder) argument;
            AuthResult arg1 = (AuthResult) result;

        Application application =
            emailLinkViewModel.application;
        application.getClass();
        session.getClass();
        // The session holder is initialised before the response is posted, mirroring the type 0
        // failure path.
        AuthSessionHolder.init(application);
        FirebaseUser archive = arg1.getUser();
        // The response uses provider "emailLink", the user's email, null for the third value, then
        // the display name and photo URL.
        SignInUser providerParams =
            new SignInUser(
                "emailLink",
                archive.getEmail(),
                null,
                archive.getDisplayName(),
                archive.getPhotoUrl());
        SignInResponseBuilder builder = new SignInResponseBuilder(providerParams);
        emailLinkViewModel.postAuthResult(builder.build(), arg1);
              break;
          case 1:
            AuthViewModel authViewModel = (AuthViewModel) target;
            authViewModel.postAuthResult(
                (ProviderAction) argument, (AuthResult) result);
              break;
          case 2:
            // Only the stored credential is posted; the task result is ignored.
            BaseAuthViewModel passwordAuthViewModel = (PasswordAuthViewModel) target;
            EmailCredential emailCredential = (EmailCredential) argument;
            passwordAuthViewModel.postCredential(emailCredential);
              break;
          case 3:
            PasswordAuthViewModel passwordAuthViewModel2 = (PasswordAuthViewModel) target;
            passwordAuthViewModel2.postAuthResult(
                (ProviderAction) argument, (AuthResult) result);
              break;
          case 4:
            PhoneAuthViewModel phoneAuthViewModel = (PhoneAuthViewModel) target;
            phoneAuthViewModel.postAuthResult(
                (ProviderAction) argument, (AuthResult) result);
              break;
          case 5:
            // Same as type 2, but for the phone view model with a general AuthCredential.
            BaseAuthViewModel phoneAuthViewModel2 = (PhoneAuthViewModel) target;
            phoneAuthViewModel2.postCredential((AuthCredential) argument);
              break;
          case 6:
            ProviderSignInViewModel providerSignInViewModel =
                (ProviderSignInViewModel) target;
            providerSignInViewModel.postAuthResult(
                (ProviderAction) argument, (AuthResult) result);
              break;
          default:
            AccountLinkViewModel accountLinkViewModel =
                (LinkedAccountViewModel) target;
            // The default branch needs a LinkedAccountViewModel target and an AppHelper argument;
            // it links using the helper's provider id and the result's user and credential,
            // passing true.
            AppHelper fid =
                (AppHelper) this.argument;
            AuthResult result2 = (AuthResult) result;
            accountLinkViewModel.linkAccount(
                fid.providerId(),
                result2.getUser(),
                result2.getCredential(),
                true);
              break;
        }
    }
}
