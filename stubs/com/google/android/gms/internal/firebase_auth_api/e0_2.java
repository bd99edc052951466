// Stand-in for a Firebase Auth backend request under its shrunk name (not served; the sign-in backend is not
// rebuilt): the app it is for (f), the signed-in user it acts on (d), its result callback (e) and status callback
// (f). The backend API (FirebaseAuth.e, ads a21.u) keeps it and refuses it.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseApp;

public abstract class e0_2 {
    public FirebaseApp app;
    public Object d;
    public Object e;
    public Object f;

    public void f(FirebaseApp app) {
        this.app = app;
    }
}
