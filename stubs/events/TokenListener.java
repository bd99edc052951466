// Stand-in for the Firebase Auth interop's id token listener (not served), under the renamed name the in-tree auth
// component hands on: told the signed-in user's new token.
package events;

public interface TokenListener {
    void onIdTokenChanged(String token);
}
