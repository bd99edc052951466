package lm;

/** Stand-in for a shrunk component of a library under a name no jar has (not served, not rebuilt): the factory that makes its instance. */
public class a_2 {
    public c_2 f;
}
