/*
 * Starts an email-link sign-in and sends its outcome back through the base view model's postError,
 * postCredential and postAuthResult. With no provider response, it builds an email-link credential
 * from the given email and the config's apiKey and runs one auth task. SuccessDispatcher type 0
 * and FailureDispatcher type 0 receive that task's result, each holding the shared
 * AuthSessionHolder. With a provider response, it builds the email-link credential from the
 * response's email and chains a second task that carries the provider credential. In both paths,
 * TypedDelegate.isSignedIn(auth, config) picks which auth object and which listener chain run.
 */
package app.auth.ui;

import android.app.Application;
import android.text.TextUtils;

import com.applovin.impl.p9_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2;

import ads.util.AdUtils;

import app.buildings.AuthResultHandler;
import app.core2.AuthSessionHolder;
import app.core2.TypedDelegate;

import continuations.Tracker;

import auth.AuthCredential;
import auth.EmailCredential;

import model.AuthOutcome;
import model.Config;

import providers.ErrorCode;
import providers.ProviderAction;

import ui.checkemail.TaskCompleteHandler;

import viewmodel.BaseAuthViewModel;

public class EmailLinkViewModel extends BaseAuthViewModel {

    public EmailLinkViewModel(Application application) {
        super(application);
    }

    /**
     * Signs in with the email link for the given address, or for the address of the given
     * provider response.
     */
    public final void sendSignInLink(String email, ProviderAction providerId) {
        // A null or empty email posts a failure with ErrorCode 6 and starts no task.
        if (TextUtils.isEmpty(email)) {
            postError(AuthOutcome.failure(new ErrorCode(6)));
            return;
        }
        TypedDelegate delegate = TypedDelegate.getInstance();
        AuthSessionHolder session = AuthSessionHolder.instance;
        // The config's apiKey goes into every email-link credential built below, together with the
        // email.
        String configKey = ((Config) config).apiKey;
        // A null providerId selects the plain email-link path, which ends with a return so the
        // provider path never runs.
        if (providerId == null) {
            EmailCredential credential = AdUtils.createEmailLinkCredential(email, configKey);
            EmailCredential emailCredential = AdUtils.createEmailLinkCredential(email, configKey);
            FirebaseAuth auth = this.auth;
            Config config = (Config) this.config;
            delegate.getClass();
            // Both branches produce a Task whose result goes to the same two dispatchers.
            Task signInTask =
                    TypedDelegate.isSignedIn(auth, config) ?
                            auth.d().s(credential)
                            : auth.j(credential);
            // On success the dispatcher builds an "emailLink" response from the signed-in user; on
            // failure it posts the second credential for a MultiFactorException, otherwise the
            // error.
            signInTask.addOnSuccessListener(new SuccessDispatcher(this, session, 0))
                    .addOnFailureListener(new FailureDispatcher(this, session, emailCredential, 0));
            return;
        }

        // Email link sign-in together with a provider response
        AuthCredential credential = t_2.t(providerId);
        // On this path the email comes from the provider response, so the email parameter is only
        // checked for emptiness.
        EmailCredential emailCredential = AdUtils.createEmailLinkCredential(providerId.getEmail(), configKey);
        FirebaseAuth auth = this.auth;
        Config config = (Config) this.config;
        delegate.getClass();
        // When signed in, the task runs on delegate.getAuth(config) rather than this.auth, and
        // TaskCompleteHandler type 2 takes completion with the session and provider credential.
        if (TypedDelegate.isSignedIn(auth, config)) {
            delegate.getAuth(config)
                    .j(emailCredential)
                    .continueWithTask(new Tracker(credential, 27))
                    .addOnCompleteListener(new TaskCompleteHandler(2, this, session, credential));
            return;
        }

        // Otherwise this.auth runs the email-link credential; AuthResultHandler type 18 takes
        // success and ErrorForwarder type 13 posts any failure.
        this.auth.j(emailCredential)
                .continueWithTask(new p9_2(this, session, credential, providerId, 14))
                .addOnSuccessListener(new AuthResultHandler(this, 18))
                .addOnFailureListener(new ErrorForwarder(this, 13));
    }
}
