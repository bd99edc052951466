/*
 * Wraps one call to the fragment's fetchPage with a fixed id and sort. The fetch can then be
 * passed around as a no-argument action and run later, returning Unit.
 */
package app.buildings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchPageAction implements Function0 {
    public final BuildingsCatalogFragment fragment;
    public final long id;
    public final CatalogSort lock;

    public FetchPageAction(BuildingsCatalogFragment fragment, long id, CatalogSort lock) {
        this.fragment = fragment;
        this.id = id;
        this.lock = lock;
    }

    @Override
    public final Object invoke() {
        long id = this.id;
        CatalogSort lock = this.lock;
        this.fragment.fetchPage(id, lock);
        return Unit.INSTANCE;
    }
}
