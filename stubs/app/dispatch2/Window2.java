package app.dispatch2;

/** Stand-in for the media player's timeline window (not in the tree): its uid (SINGLE_WINDOW_UID for a timeline's only window) and its first and last period indices. */
public final class Window2 {
    public static final Object SINGLE_WINDOW_UID = new Object();

    public Object uid = SINGLE_WINDOW_UID;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}
