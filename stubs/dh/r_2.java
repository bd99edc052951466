package dh;

/** Stand-in for the bundled media player's load event info under a shrunk name (no jar has it); no member is called. */
public class r_2 {
}
