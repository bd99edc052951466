package app.dispatch2;

/** Stand-in for the media player's timeline period (not in the tree): its uid, the window it belongs to and where it starts in that window. */
public final class Period {
    public Object uid;
    public int windowIndex;
    public long positionInWindowUs;
}
