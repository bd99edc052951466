package media;

import java.io.IOException;

import decode.InputBuffer;
import format.FormatHolder;

/** Stand-in for a media library internal under a name no jar has (not served, not rebuilt): a stream of one track's samples to read. */
public interface TrackOutput {
    int readData(FormatHolder formatHolder, InputBuffer buffer, int flags);

    void maybeThrowError() throws IOException;

    boolean isReady();

    int skipData(long positionUs);
}
