package i5;

/** Stand-in for the bundled media player's track group under its shrunk name (no jar has it): its formats and their count. */
public class q0_2 {
    public final int a;
    public final p_2[] d;

    public q0_2(p_2... formats) {
        this.a = formats.length;
        this.d = formats;
    }
}
