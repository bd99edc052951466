package extractor;

import java.io.IOException;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): searches an input for a timestamp. */
public interface TimestampSeeker {
    TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
