package app.dispatch2;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class t0_2 {
    /** app.media.AudioPassthroughFilter: a media format's channel count (-1 unknown) and sample MIME type. */
    public int A = -1;
    public String n;
}
