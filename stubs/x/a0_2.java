package x;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a sink of values (a(value)): it keeps them in order. */
public class a0_2 {
    public final java.util.ArrayList<Object> values = new java.util.ArrayList<>();

    public void a(Object value) { values.add(value); }
}
