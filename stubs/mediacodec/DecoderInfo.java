package mediacodec;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a decoder's name and the formats it supports. */
public class DecoderInfo {
    public String name;
    public final java.util.Set<Object> supportedFormats = new java.util.HashSet<>();

    public boolean supports(Object format, boolean tunneling) {
        return supportedFormats.contains(format);
    }
}
