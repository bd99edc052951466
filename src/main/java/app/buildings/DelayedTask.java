/*
 * Runnable that delivers a loaded catalog page to its fragment, and drops the page when the
 * fragment no longer reports the stored request time as current.
 */
package app.buildings;

/** Delivers the loaded page to the fragment if the request is still the current one. */
public final class DelayedTask implements java.lang.Runnable {
    public final CategoryBuildingsFragment owner;

    /**
     * Request time passed to both isCurrent and onPageLoaded, tying this page to the request that
     * produced it.
     */
    public final long timestamp;

    public final CatalogPage request;

    public final int flag;

    public DelayedTask(CategoryBuildingsFragment categoryBuildingsFragment, long time, CatalogPage CatalogPage, int flag) {
        owner = categoryBuildingsFragment;
        timestamp = time;
        request = CatalogPage;
        this.flag = flag;
    }



    public void run() {
        CategoryBuildingsFragment categoryBuildingsFragment = owner;
        long time = timestamp;
        if (!categoryBuildingsFragment.isCurrent(time)) {
            return;
        }

        // A flag of 0 passes true as the initial-load argument; any other value passes false.
        boolean initial = flag==0;
        categoryBuildingsFragment.onPageLoaded(time, request, "api", initial);
    }

}
