package ht;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a serializer context; only the type its callers name. */
public class g_2 {
}
