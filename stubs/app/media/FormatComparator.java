package app.media;

/** Stand-in for the media player's format order under this name (not in the tree): kind 0 puts the higher bitrate first. */
public final class FormatComparator implements java.util.Comparator<i5.p_2> {
    public final int kind;

    public FormatComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(i5.p_2 a, i5.p_2 b) {
        return Integer.compare(b.bitrate, a.bitrate);
    }
}
