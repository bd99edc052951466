package tracks;

import java.util.Set;
import java.util.TreeSet;

/** Stand-in for the media player's track selection parameters under a renamed name (not in the tree): the selection mode,
 * the track types that are on, and the renderer an override is for. */
public final class TrackSettings {
    public final int mode;
    public final Set<Integer> enabledTrackTypes;
    public final int rendererIndex;

    public TrackSettings(TrackSettingsBuilder builder) {
        this.mode = builder.mode;
        this.enabledTrackTypes = new TreeSet<>(builder.enabledTrackTypes);
        this.rendererIndex = builder.rendererIndex;
    }
}
