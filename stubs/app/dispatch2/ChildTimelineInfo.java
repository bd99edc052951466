package app.dispatch2;

/** Stand-in for the media player's playlist entry (not in the tree): a child timeline with its uid. */
public interface ChildTimelineInfo {
    Timeline getTimeline();

    Object getUid();
}
