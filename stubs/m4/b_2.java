package m4;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the data store's corruption of a file, the corruption handler's argument. */
public class b_2 extends java.io.IOException {
}
