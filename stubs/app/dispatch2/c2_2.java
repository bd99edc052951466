package app.dispatch2;

/** Stand-in for the bundled media player's decoder details under a shrunk name (no jar has it); no member is called. */
public class c2_2 {
}
