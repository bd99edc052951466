package bg;

/** Stand-in for the bundled media player's analytics listener base under its shrunk name (no jar has it). */
public class b_2 {
}
