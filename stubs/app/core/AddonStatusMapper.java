package app.core;

/** Stand-in for the shrinker's enum switch map under this name (no library has it): the fragment operation state, stored as ordinal + 1, back to its ordinal. */
public final class AddonStatusMapper {
    private AddonStatusMapper() {}

    public static int ordinal(int state) {
        return state - 1;
    }

    /** head + value + tail: the end of a data class's toString. */
    public static String wrap(String head, float value, String tail) {
        return head + value + tail;
    }
}
