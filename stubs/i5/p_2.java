package i5;

/** Stand-in for the bundled media player's track format under its shrunk name (no jar has it): the video width and height, -1 when unknown. */
public class p_2 {
    public int s = -1;
    public int t = -1;
}
