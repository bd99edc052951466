package app.dispatch2;

/** Stand-in for the bundled media player's listener under its shrunk name (no jar has it): what it was told, in order. */
public class h2_2 {
    public final java.util.List<Object> events = new java.util.ArrayList<>();

    public void r(l1_2 parameters) {
        events.add(parameters);
    }

    public void f(yh.t_2 tracks) {
        events.add(tracks);
    }

    public void c(oh.c_2 cues) {
        events.add(cues);
    }

    public void e(tg.c_2 metadata) {
        events.add(metadata);
    }
}
