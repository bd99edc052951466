package com.google.firebase.auth;

/** Stand-in for Firebase Auth's component registrar (not served; a sign-in service, not rebuilt): the component's factory gives the
 * process's FirebaseAuth. */
public class FirebaseAuthRegistrar {
    public static FirebaseAuth _lambda$getComponents$0(lm.q_2 a, lm.q_2 b, lm.q_2 c, lm.q_2 d, lm.q_2 e, bg.e_2 container) {
        return FirebaseAuth.getInstance();
    }
}
