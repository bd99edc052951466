package mutate;

/** Stand-in for a library's limit under a renamed name (not served under this name): its value. */
public class Limits {
    public final int value;

    public Limits(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
