package playback;

import java.io.IOException;

/** Stand-in for a media library internal under a name no jar has (not served, not rebuilt): a period's track loaders, whether it is suspended and its error. */
public class StreamingPeriod {
    public boolean suspended;
    public IOException error;
    public TrackLoader[] loaders = new TrackLoader[0];
}
