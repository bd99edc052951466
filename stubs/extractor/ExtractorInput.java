package extractor;

import java.io.IOException;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the input an extractor reads and peeks at. */
public interface ExtractorInput {
    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length) throws IOException;
}
