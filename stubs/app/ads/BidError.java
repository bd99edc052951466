package app.ads;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class BidError {
    public int code;
    public String message;

    public BidError() {
    }

    public BidError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
