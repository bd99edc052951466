/*
 * Serves as one task-completion listener with two separate jobs, chosen by which constructor ran:
 * mode 0 continues a phone verification once a token-fetching task finishes, and mode 1 clears a
 * pending request. In mode 0 the request supplies the executor, callbacks, phone number and
 * activity, and the task result supplies the verification tokens. Those tokens go into a send
 * request built from FirebaseAuth fields. Network and unauthorized-domain failures stop there and
 * are reported on the request's executor; any other outcome still sends. In mode 1 the finished
 * task only triggers removal of its key and cancellation of its timer.
 */
package auth;

import android.app.Activity;
import android.text.TextUtils;

import checks.Checks;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseApp;
import internal.VerificationTokens;
import pending.PendingRequests;
import request.PhoneVerificationRequest;
import app.util3.ActionTask;

import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.firebase_auth_api.b9_2;
import com.google.android.gms.internal.firebase_auth_api.i1_2;
import com.google.android.gms.internal.firebase_auth_api.j0_2;
import com.google.android.gms.internal.firebase_auth_api.l0;
import com.google.android.gms.internal.firebase_auth_api.n_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public final class CompletionCallback implements OnCompleteListener {
    /**
     * Set to 0 by the phone-verification constructor and 1 by the pending-request one; onComplete
     * treats any value other than 0 like 1.
     */
    public final int mode;
    public final Object target;
    public final Object state;
    /**
     * Holds the phone number in mode 0 and the map key in mode 1.
     */
    public final String verificationId;

    public CompletionCallback(FirebaseAuth firebaseAuth, PhoneVerificationRequest request, String phoneNumber) {
        this.mode = 0;
        this.state = request;
        this.verificationId = phoneNumber;
        // requireNonNull makes a null FirebaseAuth fail at construction rather than at completion
        // time.
        this.target = Objects.requireNonNull(firebaseAuth);
    }

    public CompletionCallback(PendingRequests pendingRequests, String key, ScheduledFuture scheduledFuture) {
        this.mode = 1;
        this.state = pendingRequests;
        this.verificationId = key;
        this.target = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                PhoneVerificationRequest request = (PhoneVerificationRequest) this.state;
                Executor executor = (Executor) request.executor;
                l0 callbacks = (l0) request.callbacks;
                PhoneVerificationCallbacks forwardingCallback = callbacks;
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    if (exception != null) {
                        exception.getMessage();
                    }
                    // Because instanceof is false for null, a failed task with no exception skips
                    // this branch and goes on to send with empty tokens. Only NetworkException and
                    // codes ending in UNAUTHORIZED_DOMAIN end the flow here.
                    if (exception != null && (exception instanceof NetworkException) ||
                            ((exception instanceof ProviderException) && ((ProviderException) exception).code.endsWith("UNAUTHORIZED_DOMAIN"))) {
                        FirebaseException error = (FirebaseException) exception;
                        j0_2.a(this.verificationId, null);
                        l0 retryCallback = new l0(0, forwardingCallback, this.verificationId);
                        // Report the failure on the caller's executor.
                        ActionTask actionTask = new ActionTask();
                        actionTask.callback = retryCallback;
                        actionTask.error = error;
                        executor.execute(actionTask);
                        return;
                    }
                }
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.target;
                // A failed task that gets this far yields tokens whose three values are all null,
                // and the send still proceeds.
                VerificationTokens tokens = task.isSuccessful() ? (VerificationTokens) task.getResult() : new VerificationTokens(null, null, null);
                firebaseAuth.getClass();
                String phoneNumber = (String) request.phoneNumber;
                Checks.checkNotEmpty(phoneNumber);
                String recaptchaToken = tokens.recaptchaToken;
                String secondaryToken = tokens.secondaryToken;
                String primaryToken = tokens.primaryToken;
                // The marker replaces the recaptcha token only when b9_2.b0 accepts it and
                // firebaseAuth.r() is non-null with T() true; r() is null-checked first because
                // T() is called on its result.
                if (b9_2.b0(recaptchaToken) && firebaseAuth.r() != null && firebaseAuth.r().T()) {
                    recaptchaToken = "NO_RECAPTCHA";
                }
                i1_2 verificationRequest = new i1_2(phoneNumber, 120L, ((PhoneAuthResult) request.phoneAuthResult) != null, firebaseAuth.i, firebaseAuth.k, primaryToken, secondaryToken, recaptchaToken, firebaseAuth.v());
                firebaseAuth.g.getClass();
                // The test reads the primary token from the task's tokens before tokens is
                // replaced; the rebuilt tokens carry the possibly substituted recaptcha value into
                // ForwardingCallback.
                boolean isEmpty = TextUtils.isEmpty(tokens.primaryToken);
                if (isEmpty) {
                    tokens = new VerificationTokens(primaryToken, secondaryToken, recaptchaToken);
                    // After ForwardingCallback has set alternateClientRequired, a later pass sends
                    // with the plain callbacks, so that failure is not intercepted a second time.
                    if (!request.alternateClientRequired) {
                        forwardingCallback = new ForwardingCallback(firebaseAuth, request, tokens, callbacks);
                    }
                }
                a21 api = firebaseAuth.e;
                FirebaseApp app = firebaseAuth.a;
                Activity activity = (Activity) request.activity;
                api.getClass();
                n_2 sendRequest = new n_2(verificationRequest);
                sendRequest.f(app);
                sendRequest.e(forwardingCallback, activity, executor, (String) verificationRequest.f);
                api.u(sendRequest);
                return;
            default:
                PendingRequests pendingRequests = (PendingRequests) this.state;
                String key = this.verificationId;
                ScheduledFuture scheduledFuture = (ScheduledFuture) this.target;
                // The key is removed while holding the requests map's monitor; cancel(false) does
                // not interrupt a timer task that is already running.
                synchronized (pendingRequests.requests) {
                    pendingRequests.requests.remove(key);
                }
                scheduledFuture.cancel(false);
        }
    }
}
