package zb;

/** Stand-in (the image library's internals under a shrunk name no jar has): a cached value. */
public class b_2 {
}
