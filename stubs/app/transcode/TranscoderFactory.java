package app.transcode;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class TranscoderFactory {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public app.transcode.Transcoder createTranscoder(Object p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
