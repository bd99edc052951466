package parser;

import java.io.IOException;

/** Stand-in for a media library internal under a name no jar has (not served, not rebuilt): peeks at an input's bytes. */
public interface InputPeeker {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
