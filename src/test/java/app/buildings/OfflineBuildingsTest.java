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

/** The bundled offline catalog: its categories, and a bundled building's archive ready to unpack. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBuildingsTest {

    @Test
    public void bundledCategoriesListTheBuildingsThatHaveAnArchive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LinkedHashMap catalog = OfflineBuildings.loadCatalog(context);
        assertEquals(OfflineBuildings.getCategories().size(), catalog.size());
        List best = (List) catalog.get("best");
        // the entry without an archive is left out
        assertEquals(1, best.size());
        BuildingOffline castle = (BuildingOffline) best.get(0);
        assertEquals("Sky castle", castle.getName());
        assertEquals("bundled:best", castle.source);
        assertTrue(OfflineBuildings.isBundled(castle));
        assertTrue(((List) catalog.get("ship")).isEmpty());

        File archive = OfflineBuildings.getArchiveFile(context, castle);
        File unpacked = new File(context.getCacheDir(), "unpacked");
        ZipUtils.INSTANCE.extractToDirectory(unpacked, archive, null);
        assertTrue(new File(unpacked, "db/CURRENT").isFile());
    }

    @Test
    public void aSavedBuildingHasNoBundledArchive() throws Exception {
        BuildingOffline saved = new BuildingOffline(0, "offline", "Oak cottage", 70, 60, 1, 1, 128, "b01");
        assertNull(OfflineBuildings.getArchiveFile(RuntimeEnvironment.getApplication(), saved));
    }
}
