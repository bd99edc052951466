// Stand-in for the Firebase Auth client (not served): a signed-in account of the local user store
// (FirebaseAuth). Reads come from the store, so a change made elsewhere shows at once.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FirebaseUser {
    final FirebaseAuth auth;
    final String uid;

    protected FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    private JSONObject record() {
        JSONObject r = auth.users().optJSONObject(uid);
        return r == null ? new JSONObject() : r;
    }

    public String getUid() { return uid; }

    public boolean isAnonymous() { return record().optBoolean("anonymous"); }

    public String getEmail() { return record().has("email") ? record().optString("email") : null; }

    public String getDisplayName() { return record().has("displayName") ? record().optString("displayName") : null; }

    /**
     * This stub always gives null; Firebase Auth gives the account's photo URL when one is set.
     */
    public Uri getPhotoUrl() { return null; }

    public String getProviderId() { return "firebase"; }

    /** The providers linked to the account (password, emailLink, google.com...). */
    public List<String> getProviders() {
        List<String> out = new ArrayList<>();
        JSONObject providers = record().optJSONObject("providers");
        if (providers != null) for (Iterator<String> it = providers.keys(); it.hasNext(); ) out.add(it.next());
        return out;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.updateProfile(this, request);
    }

    /**
     * This stub ignores forceRefresh; Firebase Auth fetches a fresh token when it is true.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return auth.token(this);
    }

    public Task<Void> delete() {
        return auth.deleteUser(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseUser && ((FirebaseUser) o).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
