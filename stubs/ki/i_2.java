package ki;

/** Stand-in (Compose animation internals under a shrunk name no jar has): kind 1 hands the same float animation to every dimension. */
public class i_2 implements a0.q_2 {
    private final Object value;
    private final int kind;

    public i_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public a0.x_2 get(int index) {
        return (a0.x_2) value;
    }
}
