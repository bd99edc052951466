package text;

/** Stand-in for the media library's text charset under this name (not in the tree): UTF-8. */
public final class ActionRequest {
    public static final java.nio.charset.Charset charset = java.nio.charset.StandardCharsets.UTF_8;
}
