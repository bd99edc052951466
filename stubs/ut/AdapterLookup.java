// Stand-in for a FirebaseUI helper (a sign-in service, not rebuilt) under the renamed name the tree uses: the text of a sign-in
// error code.
package ut;

public final class AdapterLookup {
    private AdapterLookup() {
    }

    public static String errorMessage(int code) {
        return "Sign-in error " + code;
    }
}
