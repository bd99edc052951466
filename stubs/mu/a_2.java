package mu;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a mutex waiter (its owner token); only the type its callers name. */
public class a_2 {
}
