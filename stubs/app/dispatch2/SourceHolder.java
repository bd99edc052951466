package app.dispatch2;

/** Stand-in for the media player's playlist entry (not in the tree): the timeline it has now. */
public final class SourceHolder {
    public Timeline timeline;
}
