/*
 * Value type holding a credential id, name and display name, built from JSON and written to a
 * Parcel as fields 1 to 3. fromJsonArray turns each object of an array into one instance and wraps
 * the results in a w3, while fromJson handles a single object. Both read the same three keys with
 * getString, so a missing key throws JSONException.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.b9_2;
import com.google.android.gms.internal.firebase_auth_api.n1_2;
import com.google.android.gms.internal.firebase_auth_api.t0_2;
import com.google.android.gms.internal.firebase_auth_api.w3;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;
import creator.IndexedCreator;
import parcel.ParcelableBase;

public final class WebAuthnCredentialInfo extends ParcelableBase {
    public final String credentialId;
    public final String name;
    public final String displayName;

    public WebAuthnCredentialInfo(String credentialId, String name, String displayName) {
        this.credentialId = credentialId;
        this.name = name;
        this.displayName = displayName;
    }

    public static w3 fromJsonArray(JSONArray jsonArray) throws JSONException {
        // A null or empty array returns the shared w3.g without reading any element.
        if (jsonArray != null && jsonArray.length() != 0) {
            n1_2 ignored = t0_2.d;

            // collect items from the jsonArray
            Object[] arr = new Object[4];
            // capacity counts stored elements, not the array length; the array starts with room
            // for four.
            int capacity = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WebAuthnCredentialInfo element = new WebAuthnCredentialInfo(jsonObject.getString("credentialId"),
                        jsonObject.getString("name"), jsonObject.getString("displayName"));

                // ensureCapacity
                int minCapacity = capacity + 1;
                int oldCapacity = arr.length;
                // For the fifth element minCapacity is 5 against a length of 4, so the returned
                // size must exceed 4 for the copy to happen and for arr[4] below not to throw.
                int safeCapacity = b9_2.a(oldCapacity, minCapacity);
                if (safeCapacity > oldCapacity || false) {
                    arr = Arrays.copyOf(arr, safeCapacity);
                }
                arr[capacity++] = element;
            }
            if (capacity == 0) return w3.g;

            // The count goes with the array because the array can be longer than the number of
            // filled slots, e.g. length 4 holding one element.
            return new w3(arr, capacity);
        } else {
            n1_2 ignored = t0_2.d;
            return w3.g;
        }
    }

    public static final WebAuthnCredentialInfo fromJson(JSONObject jsonObject) throws JSONException {
        String credentialId = jsonObject.getString("credentialId");
        String name = jsonObject.getString("name");
        String displayName = jsonObject.getString("displayName");
        return new WebAuthnCredentialInfo(credentialId, name, displayName);
    }

    public static final Parcelable.Creator<WebAuthnCredentialInfo> CREATOR = new IndexedCreator(29);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = c_2.j0(dest, 20293);
        c_2.Y(dest, 1, credentialId);
        c_2.Y(dest, 2, name);
        c_2.Y(dest, 3, displayName);
        c_2.m0(dest, start);
    }
}
