package app.buildings;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Kind 0 reloads the fragment for the signed-in user. Any other kind handles the result of
 * clearing follow topics for this session.
 */
public final class FollowTopicsCallback implements st.l_2 {
    public final int kind;
    public final OnlineBuildingsFragment fragment;
    public final km.AuthSession topic;

    public FollowTopicsCallback(OnlineBuildingsFragment onlineBuildingsFragment, km.AuthSession authSession, int kind) {
        this.kind = kind;
        this.fragment = onlineBuildingsFragment;
        this.topic = authSession;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                OnlineBuildingsFragment onlineBuildingsFragment = this.fragment;
                // Nothing happens if the fragment is detached or this session no longer belongs to
                // the current user.
                if (!onlineBuildingsFragment.isAdded()) return ct.c0_2.a;
                km.AuthSession authSession = this.topic;
                if (!OnlineBuildingsFragment.isCurrentUser(authSession)) return ct.c0_2.a;
                String uid = authSession.user.uid;
                uid.getClass();
                String sameUid = authSession.user.uid;
                sameUid.getClass();
                // The same uid is passed for both arguments.
                onlineBuildingsFragment.reloadForUid(uid, sameUid);

                return ct.c0_2.a;
            }
            default: {
                // The value must be a ct.l_2 result. A failure is logged under these keys, and
                // processing still continues.
                Throwable throwable = ct.l_2.b(((ct.l_2) value).c);
                if (throwable != null) {
                    SocialAnalytics.logFailureOnce("clear_follow_topics", "nickname_cancel", throwable, null);
                }
                if (OnlineBuildingsFragment.isCurrentUser(this.topic)) {
                    // FirebaseAuth is touched only while this session is still the current one.
                    FirebaseAuth authenticator = FirebaseAuth.getInstance();
                    authenticator.l();
                }
                OnlineBuildingsFragment onlineBuildingsFragment = this.fragment;
                if (!onlineBuildingsFragment.isAdded()) return ct.c0_2.a;
                View view = onlineBuildingsFragment.getView();
                // The sign-in prompt is shown only if the fragment is added and has a view.
                if (view == null) return ct.c0_2.a;
                onlineBuildingsFragment.showSignInPrompt();

                return ct.c0_2.a;
            }
        }
    }
}
