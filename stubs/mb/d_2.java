package mb;

/** Stand-in for the image library's resource releaser under a shrunk name no jar has: releases the value it is handed. */
public interface d_2 {
    void b(Object value);
}
