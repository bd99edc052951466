/*
 * Callback bound to an OnlineBuildingsFragment and a FirebaseUser; kind picks one of two
 * reactions. Kind 0 reloads the fragment for the user's uid, but only while the fragment is added
 * and the user is still current. Every other kind reads its argument as a Result and logs a
 * failure once. It then signs the user out if still current and shows the sign-in prompt when the
 * fragment still has a view.
 */
package app.buildings;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

public final class FollowTopicsCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final OnlineBuildingsFragment fragment;
    public final com.google.firebase.auth.FirebaseUser topic;

    public FollowTopicsCallback(OnlineBuildingsFragment onlineBuildingsFragment, com.google.firebase.auth.FirebaseUser authSession, int kind) {
        this.kind = kind;
        this.fragment = onlineBuildingsFragment;
        this.topic = authSession;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                OnlineBuildingsFragment onlineBuildingsFragment = this.fragment;
                // Returns early once the fragment is detached, so nothing is done to a removed
                // fragment.
                if (!onlineBuildingsFragment.isAdded()) return kotlin.Unit.INSTANCE;
                com.google.firebase.auth.FirebaseUser authSession = this.topic;
                if (!OnlineBuildingsFragment.isCurrentUser(authSession)) return kotlin.Unit.INSTANCE;
                String uid = authSession.getUid();
                uid.getClass();
                String sameUid = authSession.getUid();
                sameUid.getClass();
                // The same uid is passed as both arguments.
                onlineBuildingsFragment.reloadForUid(uid, sameUid);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The value must be a kotlin.Result. A failure is logged under these keys, and
                // processing still continues.
                Throwable throwable = ResultBox.failureOf(value);
                if (throwable != null) {
                    SocialAnalytics.logFailureOnce("clear_follow_topics", "nickname_cancel", throwable, null);
                }
                // The sign-out does not depend on the fragment's state and runs only while
                // isCurrentUser still holds for this user.
                if (OnlineBuildingsFragment.isCurrentUser(this.topic)) {
                    FirebaseAuth authenticator = FirebaseAuth.getInstance();
                    authenticator.signOut();
                }
                OnlineBuildingsFragment onlineBuildingsFragment = this.fragment;
                if (!onlineBuildingsFragment.isAdded()) return kotlin.Unit.INSTANCE;
                View view = onlineBuildingsFragment.getView();
                // The prompt needs a created view; with no view the callback ends here.
                if (view == null) return kotlin.Unit.INSTANCE;
                onlineBuildingsFragment.showSignInPrompt();

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
