package app.dispatch2;

/** Stand-in for the media library's timeline base (not in the tree) that TimelinePosition, the player and ConcatenatedTimeline refer to: windows and periods by index and uid. */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract Period getPeriodByUid(Object uid, Period period);

    public abstract int getNextPeriodIndex(int periodIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int getPreviousPeriodIndex(int periodIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int getFirstWindowIndex(boolean shuffleModeEnabled);

    public abstract int getLastWindowIndex(boolean shuffleModeEnabled);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
