/*
 * Routes an auth task failure to the view model chosen by type, posting either a credential the
 * user can continue with or a failed AuthOutcome. Type 0 expects an EmailLinkViewModel with an
 * AuthSessionHolder and an EmailCredential. Type 1, set only by the second constructor, expects an
 * AuthViewModel with an email and a password. Every other type expects a ProviderLinkViewModel
 * with a ProviderAction and an AuthCredential. Argument and extra are stored untyped and cast in
 * onFailure, so mismatched values throw ClassCastException only when a failure arrives.
 */
package app.auth.ui;

import android.app.Application;

import com.google.android.gms.tasks.OnFailureListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2;

import app.core2.AuthSessionHolder;
import app.core2.TypedDelegate;

import auth.AuthCredential;
import auth.EmailCredential;
import auth.MultiFactorException;
import auth.ProviderException;
import auth.UnauthorizedDomainException;

import listeners.ProviderSuccessListener;

import model.AuthOutcome;
import model.Config;

import providerauth.ProviderLinkViewModel;

import providers.ErrorCode;
import providers.ProviderAction;

import taskutil.TaskContinuation;


import app.parcel3.Preconditions;

import viewmodel.BaseAuthViewModel;

public final class FailureDispatcher implements OnFailureListener {

    public final int type;
    public final BaseAuthViewModel target;
    public final Object argument;
    public final Object extra;

    /**
     * The callback goes into argument and the credential into extra; their runtime types must fit
     * the branch that type selects.
     */
    public FailureDispatcher(BaseAuthViewModel target, Object callback, AuthCredential credential, int type) {
        this.type = type;
        this.target = target;
        this.argument = callback;
        this.extra = credential;
    }

    /**
     * The delegate parameter is not stored; this constructor always sets type 1.
     */
    public FailureDispatcher(AuthViewModel vm, TypedDelegate delegate, String email, String password) {
        this.type = 1;
        this.target = vm;
        this.argument = email;
        this.extra = password;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (type) {
          case 0:
            EmailLinkViewModel emailLinkViewModel = (EmailLinkViewModel) target;
            AuthSessionHolder session = (AuthSessionHolder) this.argument;
            EmailCredential emailCredential = (EmailCredential) this.extra;
        Application application =
            emailLinkViewModel.application;
        application.getClass();
        session.getClass();

        // The session holder is initialised with the application before the outcome is posted, as
        // in the success path.
        AuthSessionHolder.init(application);
        // A multi-factor failure posts the stored email credential so the flow can continue,
        // rather than reporting an error.
        if (e instanceof MultiFactorException) {
          emailLinkViewModel.postCredential(emailCredential);
        } else {
          emailLinkViewModel.postError(AuthOutcome.failure(e));
        }
              break;
          case 1:
            AuthViewModel authViewModel = (AuthViewModel) target;
            String email = (String) this.argument;
            String password = (String) this.extra;
        if (e instanceof MultiFactorException) {
          // When signed in, a fresh EmailCredential is built from the stored email and password;
          // checkNotNull throws if either is null.
          if (TypedDelegate.isSignedIn(
              authViewModel.auth, (Config) authViewModel.config)) {
            Preconditions.checkNotNull(email);
            Preconditions.checkNotNull(password);
            EmailCredential credential =
                new EmailCredential(email, password, null, null, false);
            authViewModel.postCredential(credential);
          } else {
            // When not signed in, a task is started for the email; its success goes to
            // ProviderSuccessListener with that email and its failure to ErrorForwarder.
            t_2.r(authViewModel.auth, (Config) authViewModel.config, email)
                .continueWithTask(new TaskContinuation(26))
                .addOnSuccessListener(
                    new ProviderSuccessListener(authViewModel, email))
                .addOnFailureListener(new ErrorForwarder(authViewModel, 14));
          }
        } else {
          authViewModel.postError(AuthOutcome.failure(e));
        }
              break;
          default:
            ProviderLinkViewModel providerLinkViewModel = (ProviderLinkViewModel) target;
            ProviderAction action = (ProviderAction) argument;
            AuthCredential ac = (AuthCredential) extra;
        // The flag is set by an UnauthorizedDomainException, or by a ProviderException whose
        // mapped code is 11; code starts at 37, so an unmapped code (IllegalArgumentException)
        // never sets it.
        boolean port = e instanceof UnauthorizedDomainException;
        if (e instanceof ProviderException) {
          ProviderException providerException = (ProviderException) e;
          int code = 37;
          try {
            code = com.moloco.sdk.internal.ilrd.model.a_2.u(providerException.code);
          } catch (IllegalArgumentException ignored) {
          }
          if (code == 11) {
            port = true;
          }
        }
        if (port) {
          // Flagged failures post ErrorCode 12 instead of the raw exception and take precedence
          // over the multi-factor case.
          providerLinkViewModel.postError(AuthOutcome.failure(new ErrorCode(12)));
        } else if (e instanceof MultiFactorException) {
          String linkEmail = action.getEmail();
          // Without an email in the action no follow-up task can start, so the raw failure is
          // posted.
          if (linkEmail == null) {
            providerLinkViewModel.postError(AuthOutcome.failure(e));
          } else {
            // The follow-up task's success listener receives the view model, the action and the
            // credential; its failure is posted through ErrorForwarder.
            t_2.r(providerLinkViewModel.auth, (Config) providerLinkViewModel.config, linkEmail)
                .addOnSuccessListener(
                    new com.google.firebase.storage.l_2(1, providerLinkViewModel, action, ac))
                .addOnFailureListener(new ErrorForwarder(providerLinkViewModel, 0));
          }
        } else {
          providerLinkViewModel.postError(AuthOutcome.failure(e));
        }
              break;
        }
    }
}
