package app.dispatch2;

/** Stand-in for the media library's timeline base (not in the tree) that TimelinePosition and the player refer to. */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract Period getPeriodByUid(Object uid, Period period);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
