package app.player;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Stand-in for the media player's loader with its track types under this name (not in the tree). */
public final class LoaderSlot {
    public final SequenceLoader loader;
    public final ImmutableList<Integer> trackTypes;

    public LoaderSlot(SequenceLoader loader, List<Integer> trackTypes) {
        this.loader = loader;
        this.trackTypes = ImmutableList.copyOf(trackTypes);
    }

    public void reevaluateBuffer(long positionUs) {
        loader.reevaluateBuffer(positionUs);
    }
}
