// Stand-in for the Firebase Auth client (not served): its profile change request under the short name the tree
// builds it by (display name, photo, and whether each is to be removed); only the display name is kept.
package jm;

import android.net.Uri;

import com.google.firebase.auth.UserProfileChangeRequest;

public class c0_2 extends UserProfileChangeRequest {
    public c0_2(String displayName, Uri photoUri, boolean removeDisplayName, boolean removePhotoUri) {
        super(displayName);
    }
}
