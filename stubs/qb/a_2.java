package qb;

/** Stand-in (the image library's internals under a shrunk name no jar has): a cache key. */
public interface a_2 {
}
