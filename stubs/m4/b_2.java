package m4;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the data store's corruption handler argument; only the type its callers name. */
public class b_2 {
}
