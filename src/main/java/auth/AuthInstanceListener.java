/*
 * Callback interface that receives a FirebaseAuth instance once one is available.
 */
package auth;

import com.google.firebase.auth.FirebaseAuth;

public interface AuthInstanceListener {
    void onAuthAvailable(FirebaseAuth auth);
}
