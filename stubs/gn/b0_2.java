package gn;

/** Stand-in for a library value under a shrunk name no jar has (not served): only the type its callers name. */
public class b0_2 {
}
