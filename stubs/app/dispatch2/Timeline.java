package app.dispatch2;

/** Stand-in for the media library's timeline base (not in the tree) that TimelinePosition refers to. */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract int getPeriodCount();
}
