package checks;

import android.util.Log;

/** Shrinker-made check helpers under an invented name: only the members called. fail reports a failed check. */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        Log.w("Checks", message);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** fn applied to each element of list, in order. */
    public static <T, R> java.util.List<R> mapList(java.util.function.Function<T, R> fn, java.util.List<T> list) {
        java.util.List<R> result = new java.util.ArrayList<>(list.size());
        for (T item : list) {
            result.add(fn.apply(item));
        }
        return result;
    }

    // social: the auth credentials' checks.
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
