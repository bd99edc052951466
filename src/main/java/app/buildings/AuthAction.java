/*
 * Kind 0 returns true when auth.d() is null and false otherwise; every other kind returns the Task
 * from auth.i().
 */
package app.buildings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FirebaseAuth auth;

    public AuthAction(FirebaseAuth auth, int kind) {
        this.kind = kind;
        this.auth = auth;
    }

    @Override
    public final Object invoke() {
        boolean signedOut = false;

        Task task;
        switch (kind) {
            case 0:
                if (auth.d() == null) {
                    signedOut = true;
                }

                return signedOut;
            default:
                task = auth.i();
                // Throws NullPointerException here if i() gave null.
                task.getClass();
                return task;
        }
    }

}
