package app.dispatch2;

/** Stand-in for the media library's track group entry under this name (not in the tree): a group and which of its tracks are selected. */
public final class TrackGroupEntry {
    public final MediaTrackGroup trackGroup;
    public final boolean[] trackSelected;

    public TrackGroupEntry(MediaTrackGroup trackGroup, boolean[] trackSelected) {
        this.trackGroup = trackGroup;
        this.trackSelected = trackSelected;
    }

    /** The group's track type (audio, video, text...). */
    public static final class MediaTrackGroup {
        public final int type;

        public MediaTrackGroup(int type) {
            this.type = type;
        }
    }
}
