package playback;

import tracks.TrackSettings;

/** Stand-in for the media player's track selection commands under a renamed name (not in the tree). */
public interface PlayerHandleImpl extends PlayerHandle {
    boolean supports(int command);

    TrackSettings getSettings();

    void applySettings(TrackSettings settings);
}
