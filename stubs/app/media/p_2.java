package app.media;

/** Stand-in for the bundled media player's track info factory under its shrunk name (no jar has it): the track infos of one track group. */
public interface p_2 {
    com.google.common.collect.ImmutableList c(int index, i5.q0_2 group, int[] support);
}
