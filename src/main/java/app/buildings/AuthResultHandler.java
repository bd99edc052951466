/*
 * Forwards a Play Services task's success result to one of many targets, chosen by the integer
 * kind given at construction. Kinds 0 through 17 only cast the stored target and pass the result
 * to its invoke method. Kind 18 turns a Firebase AuthResult into an email-link sign-in response.
 * Kind 19 uses a Bundle as its target and acts only when that bundle is null. Every other kind
 * reports an anonymous sign-in. Each construction site must pair the kind with a target of the
 * type that branch casts to, or the cast throws ClassCastException.
 */
package app.buildings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.actions.ActionDispatcher;

import com.talderex.isometricviewer.engine.CallbackDispatcher2;
import com.talderex.isometricviewer.engine.EngineAction;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import app.dispatch6.DispatchFunction;
import app.dispatch6.LambdaDispatcher;
import je.ResultViewModel;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import app.auth.ui.EmailLinkViewModel;
import wc.SignInResponseBuilder;
import model.Config;
import yd.IntentRequiredException;
import model.AuthOutcome;
import yd.SignInUser;
import zd.AnonymousSignInHandler;
import zd.SignInStarter;

public final class AuthResultHandler implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public AuthResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Several kinds share one cast: 0, 2, 6 and 9 go to LambdaDispatcher, 3 and 4 to
        // ActionDispatcher, and 5, 8 and 14 to EngineAction. The number alone therefore does not
        // identify the callback; the target object does.
        switch (this.kind) {
            case 0:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 1:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f_2) this.target).invoke(obj);
                return;
            case 2:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 3:
                ((ActionDispatcher) this.target).invoke(obj);
                return;
            case 4:
                ((ActionDispatcher) this.target).invoke(obj);
                return;
            case 5:
                ((EngineAction) this.target).invoke(obj);
                return;
            case 6:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 7:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f_2) this.target).invoke(obj);
                return;
            case 8:
                ((EngineAction) this.target).invoke(obj);
                return;
            case 9:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 10:
                ((CallbackDispatcher2) this.target).invoke(obj);
                return;
            case 11:
                ((SocialAuthLambda) this.target).invoke(obj);
                return;
            case 12:
                ((ApplyCountsTask) this.target).invoke(obj);
                return;
            case 13:
                ((ValueMapper) this.target).invoke(obj);
                return;
            case 14:
                ((EngineAction) this.target).invoke(obj);
                return;
            case 15:
                ((LikeStateUpdater) this.target).invoke(obj);
                return;
            case 16:
                ((com.startapp.sdk.ads.banner.bannerstandard.g_2) this.target).invoke(obj);
                return;
            case 17:
                ((DispatchFunction) this.target).invoke(obj);
                return;
            case 18:
                EmailLinkViewModel handler = (EmailLinkViewModel) this.target;
                AuthResult result = (AuthResult) obj;
                FirebaseUser user = result.getUser();
                // The profile records provider "emailLink" along with the Firebase user's email,
                // display name and photo URL, and leaves the second field null. The raw AuthResult
                // is posted alongside the built response.
                SignInUser profile = new SignInUser("emailLink", user.getEmail(), null, user.getDisplayName(), user.getPhotoUrl());
                handler.postAuthResult(new SignInResponseBuilder(profile).build(), result);
                return;
            case 19:
                // A non-null bundle makes this branch a no-op. All of the work below runs only
                // when the bundle is null.
                Bundle bundle = (Bundle) this.target;
                if (bundle == null) {
                    SignInStarter starter = KickoffActivity.i;
                    // TextUtils.isEmpty treats both null and "" as empty. With no email link
                    // configured, ordinary sign-in starts. Otherwise an intent for
                    // EmailLinkCatcherActivity is wrapped in an IntentRequiredException with 106
                    // and set as a failure outcome.
                    if (TextUtils.isEmpty(((Config) starter.params).emailLink)) {
                        starter.startSignIn();
                        return;
                    }
                    Intent intent = HelperActivityBase.u(starter.application, EmailLinkCatcherActivity.class, (Config) starter.params);
                    starter.setResult(AuthOutcome.failure(new IntentRequiredException(intent, 106)));
                    return;
                }
                return;
            default:
                // Default covers every kind above 19 and any negative kind. The target is an
                // AnonymousSignInHandler, used here through its ResultViewModel type.
                ResultViewModel viewModel = (AnonymousSignInHandler) this.target;
                boolean newUser = ((AuthResult) obj).getAdditionalUserInfo().isNewUser();
                // The anonymous profile carries only the provider name. The new-user flag is
                // copied from AdditionalUserInfo onto the builder before build(), so the success
                // outcome reflects it.
                SignInUser anonymousProfile = new SignInUser("anonymous", null, null, null, null);
                SignInResponseBuilder builder = new SignInResponseBuilder(anonymousProfile);
                builder.newUser = newUser;
                viewModel.setResult(AuthOutcome.success(builder.build()));
                return;
        }
    }
}
