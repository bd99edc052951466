package bg;

/** Stand-in for the bundled media player's analytics event time under its shrunk name (no jar has it): the timeline and the media period it refers to. */
public class a_2 {
    public app.dispatch2.w2_2 b;
    public dh.b0_2 d;
}
