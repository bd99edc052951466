package app.playback;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media player's playlist entry (not in the tree): its uid, its first window and the periods it made. */
public final class SourceHolder {
    public final Object uid = new Object();
    public final List periodIds = new ArrayList();
    public int firstWindowIndex;
}
