package bn;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a database error, a its code; b makes one from the server's
 * error code and message. */
public class c_2 {
    public final int a;
    public final String message;

    private c_2(int code, String message) {
        a = code;
        this.message = message;
    }

    public static c_2 b(String code, String message) {
        int value;
        switch (code) {
            case "datastale": value = -1; break;
            case "failure": value = -2; break;
            case "permission_denied": value = -3; break;
            case "disconnected": value = -4; break;
            case "expired_token": value = -6; break;
            case "invalid_token": value = -7; break;
            case "maxretries": value = -8; break;
            case "overriddenBySet": value = -9; break;
            case "unavailable": value = -10; break;
            case "network_error": value = -24; break;
            case "write_canceled": value = -25; break;
            default: value = -999;
        }
        return new c_2(value, message != null ? message : code);
    }

    /** engine2: the error as an exception. */
    public com.google.firebase.database.DatabaseException c() { return new com.google.firebase.database.DatabaseException(message); }
}
