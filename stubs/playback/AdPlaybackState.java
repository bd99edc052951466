package playback;

import app.dispatch2.Bundleable;

/** Stand-in for the media library's ad plan of a playback under a name no jar has (not served): its ad groups, resume position, duration and removed groups, and the bundle keys they are read from. */
public final class AdPlaybackState implements Bundleable {
    public static final String ADS_LIST = "1";
    public static final String RESUME_POSITION = "2";
    public static final String CONTENT_DURATION = "3";
    public static final String REMOVED_COUNT = "4";

    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public AdPlaybackState(AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }
}
