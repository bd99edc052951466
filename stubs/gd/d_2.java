package gd;

/** Stand-in (the image cache's internals under a shrunk name no jar has): a cache. */
public interface d_2 {
}
