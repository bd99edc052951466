package i5;

/** Stand-in for the bundled media player's track format under its shrunk name (no jar has it): the video width and height, -1 when unknown, and the bitrate (app.media.FormatComparator). */
public class p_2 {
    public int s = -1;
    public int t = -1;
    public int bitrate = -1;
    /** app.media.AudioPassthroughFilter: the channel count (-1 unknown) and sample MIME type. */
    public int A = -1;
    public String m;
}
