package app.dispatch2;

/** Stand-in for the bundled media player under its shrunk name (no jar has it): its playback state (c) with the playback parameters (O). */
public class f0_2 {
    public final State c = new State();

    public static class State {
        public l1_2 O;
    }
}
