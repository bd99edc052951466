package collections;

import java.util.List;

/** Stand-in for the shrinker's outlined list helper under a name no jar has: the only element of a list of one, else null. */
public final class Lists {
    private Lists() {
    }

    public static Object elementOrNull(List<?> list) {
        return list.size() == 1 ? list.get(0) : null;
    }
}
