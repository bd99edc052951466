package bg;

/** Stand-in for the bundled media player's playback statistics listener under its shrunk name (no jar has it): its session manager, the latest video (o), audio (p) and text (q) format updates, and the event batches it was handed. */
public class k extends b_2 {
    public h_2 b = new h_2();
    public j_2 o;
    public j_2 p;
    public j_2 q;
    /** app/media/EventDispatcher: the latest media load's data type (v), the video decoder's details (n), the rendered (x) and dropped (y) output buffer counts. */
    public int v;
    public app.dispatch2.c2_2 n;
    public int x;
    public int y;
    public final java.util.List<Object> events = new java.util.ArrayList<>();

    public void d(Object player, Object events) {
        this.events.add(events);
    }
}
