/*
 * Routes one task failure to a handler chosen by an integer fixed at construction. The target is
 * cast to the type that kind expects, so a mismatched pair fails with ClassCastException only when
 * a failure arrives. Most kinds wrap the exception in AuthOutcome.failure and post it to a view
 * model. Others complete a TaskCompletionSource exceptionally, reschedule a retry with a doubling
 * delay, pass the error to SocialRepository, reset sign-in state, or continue a multi-factor error
 * with its credential.
 */
package ui.checkemail;

import app.jaldevo.TypedHolder;

import com.talderex.isometricviewer.engine.CallbackDispatcher4;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.m_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;


import app.dispatch6.LambdaDispatcher;

import dj.FeatureSet;

import app.dispatch7.ActionRunnable;

import ee.PendingIntentViewModel;

import em.RetryScheduler;

import app.buildings.AuthCallbackAction;
import app.buildings.FollowingPageCacheKey;
import app.buildings.MyBuildingsLoadCallback;
import app.buildings.SocialAuthLambda;
import app.buildings.SocialRepository;
import app.buildings.SubscriptionResultCallback;

import auth.ExpiredCodeException;
import auth.MultiFactorException;
import auth.UnauthorizedDomainException;

import app.core5.AppHelper;

import app.auth.ui.AuthViewModel;
import app.auth.ui.EmailLinkViewModel;

import app.auth.ui.ProviderViewModel;

import com.google.android.gms.common.Feature;

import ne.LinkingViewModel;

import ut.AdapterLookup;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import xd.ResponseFactory;
import xd.UiException;

import model.AuthOutcome;

import zd.EmailViewModel;
import zd.LaunchState;
import zd.SignInViewModel;

/**
 * Failure listener that forwards the exception to the handler selected by {@code kind}.
 */
public final class FailureDispatcher implements OnFailureListener {
    /**
     * Selects the branch, and with it the type target must have; any value outside 0 to 18,
     * negatives included, reaches the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside the chosen branch.
     */
    public final Object target;

    /**
     * Takes target first and kind second, the reverse of TaskCompleteHandler's constructor.
     */
    public FailureDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            // Kinds 0, 3, 13, 14, 15 and 18 and the default share this form and differ only in the
            // view model type.
            case 0:
                ((AppViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
            // Lets a failure from one task complete another task exceptionally; this mirrors
            // SuccessDispatcher kind 2.
            case 1:
                ((TaskCompletionSource) this.target).setException(exc);
                break;
            case 2: {
                AuthMethodPickerActivity authMethodPickerActivity = (AuthMethodPickerActivity) this.target;
                int i = AuthMethodPickerActivity.l;
                // Throws NullPointerException at once if the exception is null.
                exc.getClass();
                // Only these two exception types trigger the reset; any other failure is dropped
                // here and nothing is reported.
                if (!(exc instanceof UnauthorizedDomainException) && !(exc instanceof ExpiredCodeException)) {
                    return;
                }
                // reset the cached sign-in state before issuing the call below
                i_2 apiClient = r1_2.X(authMethodPickerActivity.getApplication());
                // Clears every entry in the preferences file with this name; apply writes the
                // change asynchronously.
                apiClient.c.getSharedPreferences("com.google.android.gms.signin", 0).edit().clear().apply();
                Set set = m_2.c;
                synchronized (set) {
                }
                // The e method is called on each member of the shared set before the request is
                // built.
                for (m_2 client : (Set<m_2>) set) {
                    client.e();
                }
                com.google.android.gms.common.api.internal.e_2.a();
                TypedHolder createDefault = TypedHolder.createDefault();
                createDefault.secondary = new Feature[]{FeatureSet.PRIMARY};
                createDefault.primary = new AppHelper(apiClient, 14);
                createDefault.flag = false;
                createDefault.state = 1554;
                // The request built above is handed to the object obtained from the application,
                // with 1 as the first argument.
                apiClient.b(1, createDefault.build());
                break;
            }
            case 3:
                ((PendingIntentViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
            case 4: {
                RetryScheduler scheduler = (RetryScheduler) this.target;
                // Called before the delay changes, so the previously stored pendingTask is dealt
                // with before a new one replaces it.
                scheduler.cancel();
                long delay = scheduler.delaySeconds;
                // backoff: 30 s at first, then doubled up to 960 s
                scheduler.delaySeconds = delay == -1 ? 30L : delay * 2 < 960 ? delay * 2 : 960L;
                // The returned future is kept in pendingTask so the next failure can reach it
                // through cancel().
                scheduler.pendingTask = scheduler.executor.schedule(new ActionRunnable(scheduler, 4), scheduler.delaySeconds, TimeUnit.SECONDS);
                break;
            }
            // Cases 5 to 12 hand the exception on as a failed Result.
            case 5: {
                LambdaDispatcher dispatcher = (LambdaDispatcher) this.target;
                exc.getClass();
                // This kind converts the exception to a failed result itself, while kinds 6 to 12
                // let deliverFailure do it for their callback types.
                dispatcher.invoke(SocialRepository.failedResult(exc));
                break;
            }
            case 6: {
                com.moloco.sdk.acm.http.a_2 callback = (com.moloco.sdk.acm.http.a_2) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 7: {
                AuthCallbackAction callback = (AuthCallbackAction) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 8: {
                FollowingPageCacheKey callback = (FollowingPageCacheKey) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 9: {
                MyBuildingsLoadCallback callback = (MyBuildingsLoadCallback) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 10: {
                SocialAuthLambda callback = (SocialAuthLambda) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 11: {
                SubscriptionResultCallback callback = (SubscriptionResultCallback) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 12: {
                CallbackDispatcher4 callback = (CallbackDispatcher4) this.target;
                exc.getClass();
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                SocialRepository.deliverFailure(callback, exc);
                break;
            }
            case 13:
                ((EmailLinkViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
            case 14:
                ((AuthViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
            case 15:
                ((ProviderViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
            case 16: {
                LinkingViewModel viewModel = (LinkingViewModel) this.target;
                // A multi-factor error carries a credential, which is passed on to continue
                // sign-in instead of being reported as a failure.
                if (exc instanceof MultiFactorException) {
                    viewModel.handleCredential(((MultiFactorException) exc).credential);
                    break;
                } else {
                    viewModel.setResult(AuthOutcome.failure(exc));
                    break;
                }
            }
            case 17: {
                KickoffActivity kickoffActivity = (KickoffActivity) this.target;
                LaunchState launchState = KickoffActivity.i;
                // The exception becomes the cause of a UiException with code 2 and the matching
                // message from AdapterLookup. It is then converted to a response and passed to the
                // activity with 0 as the second argument.
                kickoffActivity.v(ResponseFactory.fromError(new UiException(2, AdapterLookup.errorMessage(2), exc)), 0);
                break;
            }
            case 18:
                ((EmailViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
            // Catches every kind not listed above, so a new kind added without its own case lands
            // here and must target a SignInViewModel.
            default:
                ((SignInViewModel) this.target).setResult(AuthOutcome.failure(exc));
                break;
        }
    }
}
