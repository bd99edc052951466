package app.dispatch2;

/** Stand-in for the media player's timeline period (not in the tree): where it starts in its window. */
public final class Period {
    public long positionInWindowUs;
}
