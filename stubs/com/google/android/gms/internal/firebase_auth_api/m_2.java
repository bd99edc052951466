// Stand-in for a Firebase Auth backend request on a signed-in user under its shrunk name (not served; the sign-in
// backend is not rebuilt): its kind (5: delete the user), the user (d) and its callbacks (e, f). The backend API
// (FirebaseAuth.e, ads a21.u) keeps it and refuses it.
package com.google.android.gms.internal.firebase_auth_api;

public final class m_2 extends e0_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }
}
