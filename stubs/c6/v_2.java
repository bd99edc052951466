package c6;

/** Stand-in for the bundled media player's video frame release helper under its shrunk name (no jar has it): the display's frame period (i) and the release offset (j), in nanoseconds. */
public class v_2 {
    public long i;
    public long j;
}
