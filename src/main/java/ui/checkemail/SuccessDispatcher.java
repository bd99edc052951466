/*
 * Routes one task success value to a callback chosen by an integer fixed at construction, casting
 * the target to that kind's type. Most kinds simply invoke the callback with the value. Kinds 0
 * and 12 instead turn a pending intent into a failed AuthOutcome, kind 2 completes a
 * TaskCompletionSource, and kinds 3, 4, 11 and 13 pass target and value to static helpers. Any
 * value outside 0 to 28 reaches the default branch.
 */
package ui.checkemail;

import android.app.PendingIntent;

import androidx.credentials.playservices.HiddenActivity;

import app.dispatch3.SuccessCallback;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.isometricviewer.engine.ActionDispatchLambda;
import com.talderex.isometricviewer.engine.CallbackDispatcher;
import com.talderex.isometricviewer.engine.CallbackDispatcher4;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.r5_2;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.ysocorp.ysonetwork.http.YNHttpClient;

import app.dispatch6.LambdaDispatcher;
import app.dispatch6.TaskCallback;

import d4.HiddenActivityCallback;

import ee.PendingIntentViewModel;

import auth.model.PendingResult;

import app.buildings.FollowTopicsCallback;
import app.buildings.OnlineBuildingCollector;
import app.buildings.SocialMergeCallback;

import je.ResultViewModel;

import java.util.concurrent.ConcurrentHashMap;

import yd.IntentRequiredException;
import model.AuthOutcome;

/**
 * Success listener that forwards the result to the callback selected by {@code kind}.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    /**
     * Selects the branch; several kinds have identical bodies, but each stays a separate value
     * that its creator passes in.
     */
    public final int kind;
    /**
     * Cast only when a success arrives, so a wrong type shows up then as ClassCastException.
     */
    public final Object target;

    public SuccessDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            // The success value is a PendingResult. Its pending intent is reported through the
            // failure path, wrapped in IntentRequiredException, rather than as a success.
            case 0: {
                ResultViewModel viewModel = (AppViewModel) this.target;
                PendingResult pendingResult = (PendingResult) obj;
                viewModel.getClass();
                PendingIntent pendingIntent = pendingResult.pendingIntent;
                viewModel.setResult(AuthOutcome.failure(new IntentRequiredException(pendingIntent)));
                break;
            }
            case 1:
                ((SuccessCallback) this.target).invoke(obj);
                break;
            // Completes another task with this value; this mirrors FailureDispatcher kind 1.
            case 2:
                ((TaskCompletionSource) this.target).setResult(obj);
                break;
            case 3:
                AndroidAppSetIdDataSource.a((SuccessCallback) this.target, obj);
                break;
            case 4:
                // Void has no instances, so the cast succeeds only when the value is null.
                YNHttpClient.a((YNHttpClient) this.target, (Void) obj);
                break;
            // Kinds 5 to 8 run the same body with a HiddenActivityCallback target.
            case 5: {
                HiddenActivityCallback callback = (HiddenActivityCallback) this.target;
                int e = HiddenActivity.e;
                callback.invoke(obj);
                break;
            }
            case 6: {
                HiddenActivityCallback callback = (HiddenActivityCallback) this.target;
                int e = HiddenActivity.e;
                callback.invoke(obj);
                break;
            }
            case 7: {
                HiddenActivityCallback callback = (HiddenActivityCallback) this.target;
                int e = HiddenActivity.e;
                callback.invoke(obj);
                break;
            }
            case 8: {
                HiddenActivityCallback callback = (HiddenActivityCallback) this.target;
                int e = HiddenActivity.e;
                callback.invoke(obj);
                break;
            }
            case 9: {
                LambdaDispatcher dispatcher = (LambdaDispatcher) this.target;
                int l = AuthMethodPickerActivity.l;
                dispatcher.invoke(obj);
                break;
            }
            case 10: {
                LambdaDispatcher dispatcher = (LambdaDispatcher) this.target;
                int l = AuthMethodPickerActivity.l;
                dispatcher.invoke(obj);
                break;
            }
            case 11:
                r5_2.a((TaskCallback) this.target, obj);
                break;
            case 12: {
                // Here the success value is the PendingIntent itself rather than a PendingResult.
                ResultViewModel viewModel = (PendingIntentViewModel) this.target;
                PendingIntent pendingIntent = (PendingIntent) obj;
                viewModel.getClass();
                try {
                    // getIntentSender is called first so that any exception it raises is reported
                    // as the failure instead of the intent.
                    pendingIntent.getIntentSender();
                    viewModel.setResult(AuthOutcome.failure(new IntentRequiredException(pendingIntent)));
                    break;
                } catch (Exception e) {
                    viewModel.setResult(AuthOutcome.failure(e));
                    break;
                }
            }
            case 13:
                com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2) this.target, (AppSetIdInfo) obj);
                break;
            case 14:
                ((LambdaDispatcher) this.target).invoke(obj);
                break;
            case 15: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                ConcurrentHashMap tabCache = BuildingsTabsActivity.pendingRequests;
                callbackDispatcher.invoke(obj);
                break;
            }
            case 16:
                ((ActionDispatchLambda) this.target).invoke(obj);
                break;
            case 17:
                ((FollowTopicsCallback) this.target).invoke(obj);
                break;
            case 18:
                ((app.actions.LambdaDispatcher) this.target).invoke(obj);
                break;
            // Kinds 19 and 20 both forward to a SocialMergeCallback.
            case 19:
                ((SocialMergeCallback) this.target).invoke(obj);
                break;
            case 20:
                ((SocialMergeCallback) this.target).invoke(obj);
                break;
            case 21:
                ((ActionDispatchLambda) this.target).invoke(obj);
                break;
            case 22:
                ((OnlineBuildingCollector) this.target).invoke(obj);
                break;
            case 23:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2) this.target).invoke(obj);
                break;
            case 24:
                ((com.moloco.sdk.acm.http.a_2) this.target).invoke(obj);
                break;
            case 25:
                ((CallbackDispatcher4) this.target).invoke(obj);
                break;
            case 26:
                ((ActionDispatchLambda) this.target).invoke(obj);
                break;
            case 27:
                ((LambdaDispatcher) this.target).invoke(obj);
                break;
            case 28:
                ((ActionDispatchLambda) this.target).invoke(obj);
                break;
            // Any kind not listed, negatives included, must target the app.actions
            // LambdaDispatcher.
            default:
                ((app.actions.LambdaDispatcher) this.target).invoke(obj);
                break;
        }
    }
}
