package oh;

/** Stand-in for the bundled media player's cue group under a shrunk name (no jar has it); no member is called. */
public class c_2 {
}
