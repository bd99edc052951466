/*
 * Handles the failure of a social-auth call made for a building. If the account generation changed
 * meanwhile, it finishes the operation, clears the session and fails with social_auth_changed. A
 * rejected token, when showError and synced are both set, triggers reauthentication that retries
 * through ReauthRetryCallback. Non-network errors whose Firebase Functions code is not transient
 * also finish, clear and pass the error on. Network and transient failures instead fetch
 * getSocialCatalogState for the building key and let AuthCallbackAction settle the result,
 * carrying the original exception along.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import account.AuthSession;
import collections.IterableUtils;
import app.dispatch6.LambdaDispatcher;
import com.google.firebase.functions.FirebaseFunctionsException;
import lambdas.Callback1;
import ui.checkemail.FailureDispatcher;
import maps.MapBuilder;
import app.support.util.BaseHelper;

import java.util.List;

public final class SocialAuthFailureHandler implements OnFailureListener {
    public final BuildingOnline $building;
    public final LikeCacheKey $callback;
    public final Callback1 $key;
    public final String $s;
    public final String $secondKey;
    public final AuthSession $session;
    public final boolean $showError;
    public final boolean $synced;
    public final Long $uid;

    /**
     * Parameters land in differently named fields: cacheKey is stored in $callback and callback in
     * $key.
     */
    public SocialAuthFailureHandler(LikeCacheKey cacheKey, Long uid, String s, Callback1 callback, boolean showError, boolean synced, AuthSession session, BuildingOnline buildingOnline, String secondKey) {
        this.$callback = cacheKey;
        this.$uid = uid;
        this.$s = s;
        this.$key = callback;
        this.$showError = showError;
        this.$synced = synced;
        this.$session = session;
        this.$building = buildingOnline;
        this.$secondKey = secondKey;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        SocialRepository socialRepository = SocialRepository.INSTANCE;
        LikeCacheKey expectedSession = $callback;
        Long expectedAccountSwitchGeneration = $uid;
        String accountKey = $s;
        Callback1 callback = $key;
        // The generation check comes first, so a response for an outdated account never reaches
        // the later branches.
        if (!AccountManager.isCurrentGeneration(expectedSession, expectedAccountSwitchGeneration)) {
            AccountManager.finishOperation(expectedSession, expectedAccountSwitchGeneration);
            AccountManager.clearSession(accountKey);
            SocialRepository.deliverFailure(callback, new IllegalStateException("social_auth_changed"));
            return;
        }
        boolean showError = $showError;
        BuildingOnline buildingOnline = this.$building;
        // All three conditions must hold. With showError or synced false, a rejected token falls
        // through to the error checks below.
        if (showError && $synced && ErrorMessages.isTokenRejected(exc)) {
            AuthSession session = $session;
            socialRepository.requestReauth(session, buildingOnline, true, new ReauthRetryCallback(expectedSession, expectedAccountSwitchGeneration, accountKey, callback, session, buildingOnline, showError));
            return;
        }
        // Network errors skip the code check and go straight to the catalog state request.
        if (!ErrorMessages.isNetworkError(exc)) {
            Throwable rootCause = ErrorMessages.rootCause(exc);
            // The Functions code is read from the root cause, so a wrapped exception still counts.
            // Without such an exception errorCode stays null and is treated as non-transient
            // unless transientCodes contains null.
            FirebaseFunctionsException functionsException = rootCause instanceof FirebaseFunctionsException ? (FirebaseFunctionsException) rootCause : null;
            String errorCode = null;
            if (functionsException != null) {
                FirebaseFunctionsException.Code code = functionsException.getCode();
                if (code != null) {
                    errorCode = code.name();
                }
            }
            if (!IterableUtils.contains(ErrorCodes.transientCodes, errorCode)) {
                AccountManager.finishOperation(expectedSession, expectedAccountSwitchGeneration);
                AccountManager.clearSession(accountKey);
                SocialRepository.deliverFailure(callback, exc);
                return;
            }
        }
        List keys = BaseHelper.singletonListOf(expectedSession.getBuildingKey());
        AuthCallbackAction stateCallback = new AuthCallbackAction(expectedSession, expectedAccountSwitchGeneration, callback, showError, buildingOnline, $secondKey, exc);
        AuthSession current = SocialRepository.auth().d();
        // Without a current session no call is made, and stateCallback receives the
        // missing-session error.
        if (current == null) {
            SocialRepository.deliverFailure(stateCallback, SocialRepository.missingSessionError());
            return;
        }
        MapBuilder params = new MapBuilder();
        if (!keys.isEmpty()) {
            // Keys are deduplicated, sorted and capped at 100 before sending. Here there is a
            // single key, so the list has one element.
            params.put("buildingKeys", IterableUtils.take(IterableUtils.sorted(IterableUtils.toSet(keys)), 100));
        }
        Task task = AccountManager.callFunction(current, "getSocialCatalogState", params.build());
        LambdaDispatcher dispatcher = new LambdaDispatcher(27, current, stateCallback);
        // A successful call goes through the LambdaDispatcher to stateCallback, and a failed call
        // goes directly to stateCallback.
        task.addOnSuccessListener(new AuthResultHandler(dispatcher, 2)).addOnFailureListener(new FailureDispatcher(stateCallback, 7));
    }
}
