package app.buildings;

/**
 * What the sign-in dialog tells its host: which way the user chose to sign in.
 */
public interface SignInListener {
    void onAnonymousSignIn();

    void onProfileSignIn();
}
