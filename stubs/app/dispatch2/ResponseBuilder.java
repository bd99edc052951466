package app.dispatch2;

/**
 * Stand-in for a Firebase Auth internal under a name no jar has (not served, not rebuilt): the builder of a sign-in
 * response whose values auth.AuthResponse copies.
 */
public final class ResponseBuilder {
    public Object name;
    public Object email;
    public Object photoUrl;
    public Object nonce;
    public boolean newUser;
    public boolean verified;
}
