package dispatch;

import java.io.IOException;

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): a failed service call, thrown unchecked as the caller's bytecode did. */
public final class BuildingPreview {
    private BuildingPreview() {
    }

    public static void createError(String message, Exception cause) {
        BuildingPreview.<RuntimeException>sneaky(new IOException(message, cause));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
