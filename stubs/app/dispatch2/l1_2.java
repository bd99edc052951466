package app.dispatch2;

/** Stand-in for the bundled media player's playback parameters under their shrunk name (no jar has it); no member is called. */
public class l1_2 {
}
