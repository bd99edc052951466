/*
 * Relays Firebase auth availability to one of two fragments, picked by kind. Kind 0 refreshes the
 * author hub profile, and any other kind reloads the liked-buildings list. Each branch first
 * checks the fragment's lifecycle and view, so a callback arriving after the view is gone does
 * nothing.
 */
package app.buildings;

import com.google.firebase.auth.FirebaseAuth;

import auth.AuthInstanceListener;

public final class AuthStateDispatcher implements AuthInstanceListener {
    public final int kind;
    public final BaseFragment target;

    public AuthStateDispatcher(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // auth.AuthInstanceListener
    public final void onAuthAvailable(FirebaseAuth firebaseAuth) {
        switch (this.kind) {
            case 0:
                AuthorHubFragment authorHubFragment = (AuthorHubFragment) this.target;
                // Refreshing requires the fragment to be attached and to still have a view.
                if (authorHubFragment.isAdded() && authorHubFragment.getView() != null) {
                    authorHubFragment.refreshProfile();
                    return;
                }
                return;
            default:
                LikedBuildingsFragment likedBuildingsFragment = (LikedBuildingsFragment) this.target;
                // Reloading is stricter: the fragment must also be resumed and already have its
                // adapter.
                if (likedBuildingsFragment.isResumed() && likedBuildingsFragment.getView() != null && likedBuildingsFragment.adapter != null) {
                    likedBuildingsFragment.reload();
                    return;
                }
                return;
        }
    }
}
