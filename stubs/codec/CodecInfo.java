package codec;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a codec's name and the formats it supports. */
public class CodecInfo {
    public String name;
    public final java.util.Set<Object> supportedFormats = new java.util.HashSet<>();

    public boolean supports(Object format, boolean tunneling) {
        return supportedFormats.contains(format);
    }
}
