package st;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a target that weak references point at; only the type its callers name. */
public class q_2 {
}
