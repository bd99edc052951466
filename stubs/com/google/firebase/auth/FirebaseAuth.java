// Stand-in for the Firebase Auth client (not served; a sign-in service is not rebuilt): a user store kept
// under the app's files (firebase-auth.json) with the sign-in kinds the app uses: anonymous, email and
// password, email link and a provider's credential; linking an anonymous account; sign-out. Sign-in links
// are "mailed" into the app's files (firebase-auth-outbox/<email>), since no mail is sent here. Short names
// that callers use: c addAuthStateListener, f removeAuthStateListener, d currentUser, j signInWithCredential, l currentUser, current and currentSession currentUser. The listener
// type is the tree's auth.AuthInstanceListener; the refusals the tree names are its auth.* exceptions.
package com.google.firebase.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import auth.AuthInstanceListener;
import auth.ExpiredCodeException;
import auth.InvalidCodeException;
import auth.UnauthorizedDomainException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final File file;
    private final File outbox;
    private final String projectId;
    private JSONObject store;
    /** The client's listener type under its own name (the tree's callers mostly use auth.AuthInstanceListener). */
    public interface AuthStateListener extends AuthInstanceListener {
    }

    private final List<AuthInstanceListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The client over the app's files; internal.DefaultFirebaseAuth, the client an auth component makes, is one. */
    protected FirebaseAuth(Context context) {
        file = new File(context.getFilesDir(), "firebase-auth.json");
        outbox = new File(context.getFilesDir(), "firebase-auth-outbox");
        projectId = FirebaseApp.getInstance().getOptions().getProjectId();
        try {
            store = file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
        } catch (Exception e) {
            store = new JSONObject();
        }
    }

    // ads: the app (a) and the reCAPTCHA client (l, r()) that the reCAPTCHA call wrapper (MixedSdkHandler) makes on first need
    public final FirebaseApp a = FirebaseApp.getInstance();

    // social: the in-tree auth tasks' view of the client (auth.SignInTask, SendCodeTask, CompletionCallback...): the
    // backend API (e), which keeps their requests and refuses them since no sign-in backend is rebuilt; the tenant (i)
    // and language (k), none set; the phone verification's settings (g); the id token listeners of the auth component.
    public final com.google.android.gms.internal.ads.a21 e = new com.google.android.gms.internal.ads.a21(0, this, null);
    public String i;
    public String k;
    public final Object g = new Object();
    private final List<events.TokenListener> tokenListeners = new ArrayList<>();

    /** The locale the phone verification's text is sent in. */
    public String v() {
        return Locale.getDefault().toLanguageTag();
    }

    /** A phone verification asked again: phone sign-in is not offered here, so its callbacks hear the failure. */
    public static void p(request.PhoneVerificationRequest request) {
        ((auth.PhoneVerificationCallbacks) request.callbacks).onVerificationFailed(
                new com.google.firebase.FirebaseException("Phone sign-in is not available."));
    }

    /** An id token listener (the auth component's): told the signed-in user's token whenever the user changes. */
    public void a(events.TokenListener listener) {
        synchronized (tokenListeners) { tokenListeners.add(listener); }
    }

    /** The signed-in user's id token, none when nobody is signed in. */
    public Task<GetTokenResult> b(boolean forceRefresh) {
        FirebaseUser user = getCurrentUser();
        return user == null ? Tasks.forResult(new GetTokenResult(null)) : token(user);
    }
    public bg.e_2 l;

    public synchronized bg.e_2 r() { return l; }

    public static synchronized FirebaseAuth getInstance() {
        Context context = localfirebase.AppFiles.context();
        if (instance == null || !instance.file.getParentFile().equals(context.getFilesDir())) instance = new FirebaseAuth(context);
        return instance;
    }

    // internals: the auth of another app (FirebaseUI's scratch app, app.core2.TypedDelegate.getAuth): this stand-in keeps one user store
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    JSONObject users() {
        return section("users");
    }

    private JSONObject section(String name) {
        JSONObject s = store.optJSONObject(name);
        if (s == null) {
            s = new JSONObject();
            put(store, name, s);
        }
        return s;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    public synchronized account.AuthSession getCurrentUser() {
        String uid = store.optString("current", null);
        return uid == null || !users().has(uid) ? null : new account.AuthSession(this, uid);
    }

    public account.AuthSession d() { return getCurrentUser(); }

    public account.AuthSession l() { return getCurrentUser(); }

    public account.AuthSession current() { return getCurrentUser(); }

    public account.AuthSession currentSession() { return getCurrentUser(); }

    /** The signed-in user as a state's value (the push-topic refresh's authState().value). */
    public account.AuthSession getValue() { return getCurrentUser(); }

    public Task<AuthResult> j(AuthCredential credential) { return signInWithCredential(credential); }

    /** The listener is told now and after each sign-in and sign-out, on the main thread. */
    public void addAuthStateListener(AuthInstanceListener listener) {
        synchronized (listeners) { listeners.add(listener); }
        main.post(() -> listener.onAuthAvailable(this));
    }

    public void c(AuthInstanceListener listener) { addAuthStateListener(listener); }

    public void removeAuthStateListener(AuthInstanceListener listener) {
        synchronized (listeners) { listeners.remove(listener); }
    }

    public void f(AuthInstanceListener listener) { removeAuthStateListener(listener); }

    /** A sign-in's user with its token response becomes the signed-in user (the in-tree sign-in tasks' last step). */
    public static void q(FirebaseAuth auth, FirebaseUser user, com.google.android.gms.internal.firebase_auth_api.c1_2 token, boolean notify, boolean reload) {
        auth.setCurrent(user.getUid());
    }

    private void setCurrent(String uid) {
        synchronized (this) {
            String before = store.optString("current", null);
            if (uid == null) store.remove("current"); else put(store, "current", uid);
            save();
            if (uid == null ? before == null : uid.equals(before)) return;
        }
        List<AuthInstanceListener> all;
        synchronized (listeners) { all = new ArrayList<>(listeners); }
        for (AuthInstanceListener l : all) main.post(() -> l.onAuthAvailable(this));
        List<events.TokenListener> tokens;
        synchronized (tokenListeners) { tokens = new ArrayList<>(tokenListeners); }
        for (events.TokenListener l : tokens) main.post(() -> l.onIdTokenChanged(uid == null ? null : "local." + uid));
    }

    private synchronized String newUser(boolean anonymous) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        JSONObject r = new JSONObject();
        put(r, "anonymous", anonymous);
        put(r, "providers", new JSONObject());
        put(users(), uid, r);
        return uid;
    }

    private Task<AuthResult> signedIn(String uid) {
        return signedIn(uid, false);
    }

    /** [newUser]: the sign-in made the account. */
    private Task<AuthResult> signedIn(String uid, boolean newUser) {
        setCurrent(uid);
        return Tasks.forResult(new AuthResult(new account.AuthSession(this, uid), newUser));
    }

    /** signInAnonymously under its short name (app.buildings.AuthAction). */
    public Task<AuthResult> i() { return signInAnonymously(); }

    public Task<AuthResult> signInAnonymously() {
        FirebaseUser current = getCurrentUser();
        if (current != null && current.isAnonymous()) return Tasks.forResult(new AuthResult(current));
        String uid;
        synchronized (this) { uid = newUser(true); save(); }
        return signedIn(uid, true);
    }

    public void signOut() {
        setCurrent(null);
    }

    /** The account whose provider has this subject (email for password and link). */
    private synchronized String findUser(String provider, String subject) {
        String key = subject.toLowerCase(Locale.ROOT);
        for (java.util.Iterator<String> it = users().keys(); it.hasNext(); ) {
            String uid = it.next();
            JSONObject providers = users().optJSONObject(uid).optJSONObject("providers");
            if (providers == null) continue;
            if (key.equals(providers.optString(provider, null))) return uid;
            // one account an email: a password or link account is found by either
            if ((provider.equals("password") || provider.equals("emailLink"))
                    && (key.equals(providers.optString("password", null)) || key.equals(providers.optString("emailLink", null)))) {
                return uid;
            }
        }
        return null;
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!validEmail(email)) return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        if (password == null || password.length() < 6) return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        String uid;
        synchronized (this) {
            if (findUser("password", email) != null) return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            uid = newUser(false);
            setPassword(uid, email, password);
            save();
        }
        return signedIn(uid, true);
    }

    private void setPassword(String uid, String email, String password) {
        JSONObject r = users().optJSONObject(uid);
        String salt = Long.toHexString(new SecureRandom().nextLong());
        put(r, "email", email.toLowerCase(Locale.ROOT));
        put(r, "salt", salt);
        put(r, "passwordHash", hash(salt, password));
        put(r.optJSONObject("providers"), "password", email.toLowerCase(Locale.ROOT));
        put(r, "anonymous", false);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    // email links

    public boolean isSignInWithEmailLink(String link) {
        if (link == null) return false;
        Uri uri = Uri.parse(link);
        return "signIn".equals(uri.getQueryParameter("mode")) && uri.getQueryParameter("oobCode") != null;
    }

    /** Authorized domains of the local project: its hosting domains and localhost. */
    private boolean authorized(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals("localhost") || host.equals(projectId + ".firebaseapp.com") || host.equals(projectId + ".web.app"));
    }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        if (!validEmail(email)) return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        if (!authorized(settings.url)) return Tasks.forException(new UnauthorizedDomainException("ERROR_UNAUTHORIZED_DOMAIN", "Domain not allowlisted by project: " + settings.url));
        String code = Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(new SecureRandom().nextLong());
        synchronized (this) {
            JSONObject link = new JSONObject();
            put(link, "email", email.toLowerCase(Locale.ROOT));
            put(link, "expires", System.currentTimeMillis() + 6 * 3600_000L);
            put(section("links"), code, link);
            save();
        }
        String link = Uri.parse("https://" + projectId + ".firebaseapp.com/__/auth/action").buildUpon()
                .appendQueryParameter("mode", "signIn").appendQueryParameter("oobCode", code)
                .appendQueryParameter("continueUrl", settings.url).build().toString();
        outbox.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(outbox, email.toLowerCase(Locale.ROOT)))) {
            out.write(link.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        return signInWithCredential(EmailAuthProvider.getCredentialWithLink(email, link));
    }

    /** Checks a credential and gives the provider's subject, or throws what the service would answer. */
    private String verify(AuthCredential c) throws FirebaseAuthException {
        if ("password".equals(c.provider)) {
            String uid = findUser("password", c.subject);
            JSONObject r = uid == null ? null : users().optJSONObject(uid);
            if (r == null || !r.has("passwordHash")) throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            if (!hash(r.optString("salt"), c.secret).equals(r.optString("passwordHash"))) throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
            return c.subject.toLowerCase(Locale.ROOT);
        }
        if ("emailLink".equals(c.provider)) {
            String code = c.secret == null ? null : Uri.parse(c.secret).getQueryParameter("oobCode");
            JSONObject link = code == null ? null : section("links").optJSONObject(code);
            if (link == null) throw new InvalidCodeException("ERROR_INVALID_ACTION_CODE", "The action code is invalid.");
            if (link.optLong("expires") < System.currentTimeMillis()) throw new ExpiredCodeException("ERROR_EXPIRED_ACTION_CODE", "The action code has expired.");
            if (!link.optString("email").equalsIgnoreCase(c.subject)) throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email does not match the link.");
            section("links").remove(code);
            return c.subject.toLowerCase(Locale.ROOT);
        }
        if (c.subject == null || c.subject.isEmpty()) throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The credential is malformed.");
        return c.subject;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String uid;
        boolean made = false;
        synchronized (this) {
            try {
                String subject = verify(credential);
                uid = findUser(credential.provider, subject);
                if (uid == null) {
                    uid = newUser(false);
                    addProvider(uid, credential.provider, subject);
                    made = true;
                }
                save();
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
        return signedIn(uid, made);
    }

    private void addProvider(String uid, String provider, String subject) {
        JSONObject r = users().optJSONObject(uid);
        put(r.optJSONObject("providers"), provider, subject);
        put(r, "anonymous", false);
        if (("password".equals(provider) || "emailLink".equals(provider)) && !r.has("email")) put(r, "email", subject);
    }

    /** Adds the credential to the account; refused when it already belongs to another account. */
    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        try {
            String subject;
            if ("password".equals(credential.provider)) {
                if (!validEmail(credential.subject)) throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
                subject = credential.subject.toLowerCase(Locale.ROOT);
            } else {
                subject = verify(credential);
            }
            String owner = findUser(credential.provider, subject);
            if (owner != null && !owner.equals(user.uid)) {
                throw new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
            }
            if ("password".equals(credential.provider)) setPassword(user.uid, subject, credential.secret);
            else addProvider(user.uid, credential.provider, subject);
            save();
            return Tasks.forResult(new AuthResult(user));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    synchronized Task<Void> updateProfile(FirebaseUser user, UserProfileChangeRequest request) {
        JSONObject r = users().optJSONObject(user.uid);
        if (r == null) return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "The user was deleted."));
        if (request.displayName != null) put(r, "displayName", request.displayName);
        save();
        return Tasks.forResult(null);
    }

    synchronized Task<GetTokenResult> token(FirebaseUser user) {
        if (!users().has(user.uid)) return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "The user was deleted."));
        return Tasks.forResult(new GetTokenResult("local." + user.uid));
    }

    Task<Void> deleteUser(FirebaseUser user) {
        synchronized (this) {
            users().remove(user.uid);
            save();
        }
        if (user.equals(getCurrentUser()) || !users().has(store.optString("current"))) setCurrent(null);
        return Tasks.forResult(null);
    }
}
