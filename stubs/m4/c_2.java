package m4;

/** Stand-in for the data store's corruption handler under a renamed package that no jar has (not served): what a corrupt file is read as, given its corruption. */
public interface c_2 {
    Object i(b_2 corruption);
}
