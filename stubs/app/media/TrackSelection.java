package app.media;

/** Stand-in for the media player's track selection under this name (not in the tree): the members FixedTrackSelection implements. */
public interface TrackSelection {
    i5.q0_2 getTrackGroup();

    i5.p_2 getFormat(int index);

    int getIndexInTrackGroup(int index);

    int length();

    i5.p_2 getSelectedFormat();

    int getSelectedIndexInTrackGroup();

    void enable();

    int indexOf(int indexInTrackGroup);

    void onPlaybackSpeed(float speed);

    void disable();
}
