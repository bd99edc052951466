package ps;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a data store file source: its serializer context (d). */
public class a_2 {
    public ht.g_2 d;
}
