package a0;

/** Stand-in (Compose animation internals under a shrunk name no jar has): the float animation of each dimension of a vector. */
public interface q_2 {
    x_2 get(int index);
}
