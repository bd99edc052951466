package player;

import media.MediaTimeline;

/** Stand-in for the media player's playlist entry under a renamed name (not in the tree): the timeline it has now. */
public final class SourceHolder {
    public MediaTimeline timeline;
}
