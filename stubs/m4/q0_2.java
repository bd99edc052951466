package m4;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a file storage of a data store: its serializer context and file. */
public class q0_2 {
    public final Object context;
    public final java.io.File file;

    public q0_2(Object context, java.io.File file) {
        this.context = context;
        this.file = file;
    }
}
