package playback;

/** Stand-in for a media library internal under a name no jar has (not served, not rebuilt): a track's sample queue and whether its loading finished. */
public class TrackLoader {
    public interface SampleQueue {
        int read(format.FormatHolder formatHolder, decode.InputBuffer buffer, int flags, boolean loadingFinished);

        boolean isReady(boolean loadingFinished);

        int skipCount(long positionUs, boolean loadingFinished);

        void skip(int count);
    }

    public SampleQueue sampleBuffer;
    public boolean finished;
}
