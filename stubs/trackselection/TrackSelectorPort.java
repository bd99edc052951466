package trackselection;

import media.TrackParameters;

/** Stand-in for the media player's track selection commands under a renamed name (not in the tree): whether a command is
 * available, and the selection parameters it reads and sets. */
public interface TrackSelectorPort {
    boolean isSupported(int command);

    TrackParameters getParameters();

    void setParameters(TrackParameters parameters);
}
