/*
 * Robolectric tests of the offline side of the app: reading the bundled catalog and unpacking one
 * of its archives, listing zips already in the files directory when there is no network, ending a
 * catalog load that meets an unparsable file, and closing the loading dialog when a saved building
 * is installed before the catalog is cached. OfflineCatalog.catalogState and cachedCatalog are
 * static and outlive a single test, so the tests that depend on them set them first.
 */
package app.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talderex.buildingsformcpe.BuildingOffline;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.archive.ZipUtils;
import app.buildings.ui.OfflineBuildingsFragment;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.MainScreenCatalogTest;

/** Job h: the offline catalog, its bundled categories and the saved buildings, on the main screen without a network. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBuildingsTest {

    @Test
    public void bundledCategoriesListTheBuildingsThatHaveAnArchive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The catalog maps each category to its list, so matching getCategories() in size means
        // empty categories still get a key, as "ship" does below.
        LinkedHashMap catalog = OfflineBuildings.loadCatalog(context);
        assertEquals(OfflineBuildings.getCategories().size(), catalog.size());
        List best = (List) catalog.get("best");
        // the entry without an archive is left out
        assertEquals(1, best.size());
        BuildingOffline castle = (BuildingOffline) best.get(0);
        assertEquals("Sky castle", castle.getName());
        // A bundled entry's source is "bundled:" plus its category, and isBundled must accept that
        // form.
        assertEquals("bundled:best", castle.source);
        assertTrue(OfflineBuildings.isBundled(castle));
        assertTrue(((List) catalog.get("ship")).isEmpty());

        File archive = OfflineBuildings.getArchiveFile(context, castle);
        File unpacked = new File(context.getCacheDir(), "unpacked");
        // Unpacking into the cache directory must yield db/CURRENT, so the archive has to be a
        // real zip with a world database inside.
        ZipUtils.INSTANCE.extractToDirectory(unpacked, archive, null);
        assertTrue(new File(unpacked, "db/CURRENT").isFile());
    }

    @Test
    public void withoutANetworkTheMainScreenListsTheZipsSavedBeforeTheCatalogFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // an install from before the unified catalog file: its list is made from the saved zips
        File saved = new File(context.getFilesDir(), "array/b01.zip");
        saved.getParentFile().mkdirs();
        // A zip with a single entry is enough here; the listed name "b01" has to come from this
        // saved file, since no catalog file exists yet.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(saved))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("b01_blocks"));
        }
        // With no active network the activity must start in offline mode, which the offlineMode
        // assertion checks.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        BuildingsTabsActivity activity = org.robolectric.Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        MainScreenCatalogTest.settle();
        assertTrue(activity.offlineMode);
        OfflineBuildingsFragment page = (OfflineBuildingsFragment) activity.getCurrentFragment();
        List<?> items = page.getAdapter().items;
        assertEquals(1, items.size());
        assertEquals("b01", ((BuildingOffline) items.get(0)).getName());
        // Listing the saved zips must also leave the unified catalog file in the files directory.
        assertTrue(new File(context.getFilesDir(), OfflineCatalog.INSTANCE.getFilename()).isFile());
    }

    @Test
    public void anUnreadableCatalogFileEndsTheLoadInItsErrorState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a catalog file without a backup that does not parse: the load logs it and ends in ERROR, so that waiters
        // hear of it and the next start tries again (it used to throw from its own error handling and stay loading)
        java.nio.file.Files.write(new File(context.getFilesDir(), OfflineCatalog.INSTANCE.getFilename()).toPath(), "{not json".getBytes());
        // The state is static and shared between tests, so it is set back to UNINITIALIZED before
        // startInit runs.
        OfflineCatalog.catalogState.state = CatalogState.UNINITIALIZED;
        OfflineCatalog.INSTANCE.startInit(context);
        // The load runs off the test thread, so this polls every 50 ms for at most 100 rounds,
        // about 5 seconds, and stops once the state leaves INITIALIZING.
        for (int i = 0; i < 100 && OfflineCatalog.catalogState.state == CatalogState.INITIALIZING; i++) Thread.sleep(50);
        assertEquals(CatalogState.ERROR, OfflineCatalog.catalogState.state);
    }

    @Test
    public void aSavedBuildingHasNoBundledArchive() throws Exception {
        BuildingOffline saved = new BuildingOffline(0, "offline", "Oak cottage", 70, 60, 1, 1, 128, "b01");
        // A source of "offline" marks a building the user saved, which has no bundled archive, so
        // null is expected.
        assertNull(OfflineBuildings.getArchiveFile(RuntimeEnvironment.getApplication(), saved));
    }

    @Test
    public void installingASavedBuildingBeforeTheCatalogIsReadyClosesTheLoadingDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        BuildingsTabsActivity activity = org.robolectric.Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        MainScreenCatalogTest.settle();
        OfflineBuildingsFragment page = (OfflineBuildingsFragment) activity.getCurrentFragment();
        // Clearing the cached catalog makes startBuildingFlow run as if the catalog had not loaded
        // yet.
        OfflineCatalog.cachedCatalog = null;
        BuildingOffline saved = new BuildingOffline(0, "offline", "Oak cottage", 70, 60, 1, 1, 128, "b01");
        page.startBuildingFlow(saved, com.talderex.buildingsformcpe.WorldsListActivityWithEvents.class,
                com.talderex.isometricviewer.engine.EditorMode.PLACING, 8842, null);
        MainScreenCatalogTest.settle();
        // Once settled, no fragment may remain under the "loadingDialog" tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    }
}
