package yh;

/** Stand-in for the bundled media player's tracks under a shrunk name (no jar has it); no member is called. */
public class t_2 {
}
