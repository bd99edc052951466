package app.core4;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.velvovik.internal.mediation.h_2;

import app.dispatch2.DownloadTracker;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the media player's streaming message helpers (not in the tree): the line separator, the start-line
 * patterns, method names (1 ANNOUNCE, 2 DESCRIBE, 3 GET_PARAMETER, 4 OPTIONS, 5 PAUSE, 6 PLAY, 7 PLAY_NOTIFY, 8 RECORD,
 * 9 REDIRECT, 10 SETUP, 11 SET_PARAMETER, 12 TEARDOWN) and the header values a client reads. */
public final class RtspMessages {
    public static final String SEPARATOR = "\r\n";
    public static final String LINE_SEPARATOR = SEPARATOR;
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final String[] NAMES = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
        "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspMessages() {
    }

    /** An authentication challenge: scheme 1 Basic, 2 Digest; realm and nonce. */
    public static final class AuthInfo {
        public final int scheme;
        public final String realm;
        public final String nonce;

        public AuthInfo(int scheme, String realm, String nonce) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
        }
    }

    public static String methodName(int method) {
        if (method <= 0 || method >= NAMES.length) throw new IllegalStateException();
        return NAMES[method];
    }

    public static int parseMethod(String name) {
        for (int i = 1; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i;
        }
        throw new IllegalArgumentException(name);
    }

    /** The methods of a "Public" header ("OPTIONS, DESCRIBE"); none for null. */
    public static List<Integer> parseMethods(String header) {
        ImmutableList.Builder<Integer> methods = ImmutableList.builder();
        if (header == null) return methods.build();
        for (String name : header.split(",\\s?")) methods.add(parseMethod(name.trim()));
        return methods.build();
    }

    /** "id;timeout=60": the id, and the timeout in ms (60 s when none is given). */
    public static h_2 parseSessionHeader(String value) throws DownloadTracker {
        Matcher matcher = SESSION.matcher(value);
        if (!matcher.matches()) throw new DownloadTracker("Invalid Session header: " + value, null);
        String timeout = matcher.group(2);
        return new h_2(matcher.group(1), (timeout == null ? 60 : Long.parseLong(timeout)) * 1000L);
    }

    /** "Digest realm=\"r\", nonce=\"n\"" or "Basic realm=\"r\"". */
    public static AuthInfo parseAuthHeader(String value) throws DownloadTracker {
        int space = value.indexOf(' ');
        String scheme = space < 0 ? value : value.substring(0, space);
        int kind = scheme.equalsIgnoreCase("Basic") ? 1 : scheme.equalsIgnoreCase("Digest") ? 2 : 0;
        if (kind == 0) throw new DownloadTracker("Invalid WWW-Authenticate header: " + value, null);
        return new AuthInfo(kind, param(value, "realm"), param(value, "nonce"));
    }

    private static String param(String header, String name) {
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(header);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** The URI without its user info. */
    public static Uri stripUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) return uri;
        String authority = uri.getEncodedAuthority();
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    /** The user name and password of the URI's user info ("user:password"), or null. */
    public static String[] parseCredentials(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) return null;
        return userInfo.split(":", 2);
    }
}
