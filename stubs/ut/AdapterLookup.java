// Stand-in for a FirebaseUI helper (a sign-in service, not rebuilt) under the renamed name the tree uses: the text of a sign-in
// error code; and the ad SDK's network lookup under the same name (the OpenRTB bid source's).
package ut;

public final class AdapterLookup {
    private AdapterLookup() {
    }

    /** ads: the network of a type id (the bid sources' name for networks.AdapterLookup.findById). */
    public static com.velvovik.internal.mediation.AdNetwork findNetwork(int id) {
        return networks.AdapterLookup.findById(id);
    }

    public static String errorMessage(int code) {
        return "Sign-in error " + code;
    }
}
