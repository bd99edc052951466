package checks;

import java.util.NoSuchElementException;

/** Shrinker-made helper under an invented name: the failure of a search that found no element. */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
