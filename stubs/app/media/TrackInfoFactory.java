package app.media;

/** Stand-in for the bundled media player's track info factory as app/media/EventDispatcher names it (no jar has it): the track infos of one track group. */
public interface TrackInfoFactory {
    com.google.common.collect.ImmutableList create(int index, i5.q0_2 group, int[] flags);
}
