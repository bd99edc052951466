package media;

import java.util.Set;
import java.util.TreeSet;

/** Stand-in for the builder of the media player's track selection parameters under a renamed name (not in the tree). */
public final class TrackParametersBuilder {
    public int mode;
    public final Set<Integer> enabledTrackTypes = new TreeSet<>();
    public int rendererIndex = -1;

    public TrackParametersBuilder(TrackParameters parameters) {
        this.mode = parameters.mode;
        this.enabledTrackTypes.addAll(parameters.enabledTrackTypes);
        this.rendererIndex = parameters.rendererIndex;
    }

    public TrackParametersBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public TrackParametersBuilder enableTrackType(int trackType) {
        enabledTrackTypes.add(trackType);
        return this;
    }
}
