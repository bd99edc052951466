package g1;

/** Stand-in for a shrunk class under a renamed package that no jar has (not served, not rebuilt): what it was handed is recorded. */
public class h0_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object w(long value) {
        calls.add(value);
        return null;
    }
}
