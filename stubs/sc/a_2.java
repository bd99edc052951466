package sc;

/** Stand-in (the image library's internals under a shrunk name no jar has): an animation's frame source. */
public interface a_2 {
}
