/*
 * Serves the building catalog bundled in the app's assets for offline use. A fixed list of twelve
 * categories decides which keys loadCatalog reads from assets/buildings.json. Each category
 * becomes a list of BuildingOffline entries, kept only when a matching zip exists under
 * assets/array. Entries carry a "bundled:<category>" source. isBundled checks that source before
 * getArchiveFile copies the entry's zip into the cache directory as a real file. The static cache
 * field holds the loaded map and is filled by OfflineCacheLoader.
 */
package app.buildings;

import android.content.Context;
import android.net.Uri;

import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatch6.Logger2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class OfflineBuildings {
    public static final OfflineBuildings instance;
    public static final List categories;
    /**
     * OfflineCacheLoader fills this under a lock on instance. It is volatile so the unlocked first
     * read there sees a fully built map.
     */
    public static volatile LinkedHashMap cache;

    static {
        OfflineBuildings offlineBuildings = new OfflineBuildings();
        instance = offlineBuildings;
        // This order becomes the key order of the loaded map, because loadCatalog fills a
        // LinkedHashMap by iterating this list.
        Category[] categoryArr = {
                new Category("best", R.string.best_all_time), new Category("modern", R.string.modern),
                new Category("medieval", R.string.medieval), new Category("cheats", R.string.cheats),
                new Category("redstone", R.string.redstone), new Category("mansion", R.string.mansion),
                new Category("unusual", R.string.unusual), new Category("creation", R.string.creation),
                new Category("skyscraper", R.string.skyscraper), new Category("builds", R.string.buildings),
                new Category("ship", R.string.ship), new Category("pixelart", R.string.pixelart)};
        categories = CollectionsKt.listOf(categoryArr);
    }

    public static List getCategories() {
        return categories;
    }

    public static Uri previewUri(BuildingOffline buildingOffline) {
        StringBuilder append = new StringBuilder("asset:///image/").append(buildingOffline.id);
        append.append(".jpeg");
        Uri parse = Uri.parse(append.toString());
        parse.getClass();
        return parse;
    }

    public static boolean isBundled(BuildingOffline buildingOffline) {
        buildingOffline.getClass();
        String sourceContract = buildingOffline.source;
        // Matching is case-sensitive, and "bundled:" is the prefix loadCatalog gives every entry
        // it creates.
        return sourceContract != null && StringsKt.startsWith(sourceContract, "bundled:", false);
    }

    /**
     * Returns the bundled zip as a cache file, copying from assets only when no non-empty copy
     * exists yet. The asset is written to a .tmp file and synced, then moved to the final name, so
     * an interrupted asset copy leaves only the .tmp file. The .tmp file is deleted on each
     * failure path. Returns null when the entry is not bundled or the cache folder cannot be made.
     * Throws when the asset cannot be opened or is empty.
     */
    public static File getArchiveFile(Context arrayContext, BuildingOffline buildingOffline) throws IOException {
        arrayContext.getClass();
        buildingOffline.getClass();
        File dir;
        File file;
        File file2;
        InputStream openStream;

        if (!isBundled(buildingOffline)) {
            Logger2.warn("Not a bundled offline building");
            return null;
        }

        dir = new File(arrayContext.getCacheDir(), "bundled_offline_arrays");
        if (!dir.exists()) {
            // mkdirs can return false when the folder appeared meanwhile, so isDirectory decides
            // whether to give up.
            if (!dir.mkdirs()) {
                if (!dir.isDirectory()) {
                    Logger2.error("Cannot create bundled offline cache");
                    return null;
                }
            }
        }
        file = new File(dir, buildingOffline.id + ".zip");
        // A zero-length file counts as missing and is rebuilt instead of returned.
        if (file.isFile() && file.length() > 0L) {
            return file;
        }
        file2 = new File(dir, buildingOffline.id + ".zip.tmp");
        try {
            openStream = arrayContext.getAssets().open("array/" + buildingOffline.id + ".zip");
        } catch (Throwable th) {
            // Removes any .tmp left from an earlier run before rethrowing the open failure.
            file2.delete();
            throw th;
        }

        try {
            FileOutputStream fileOutputStream2 = new FileOutputStream(file2);
            try {
                openStream.getClass();
                ByteStreamsKt.copyTo(openStream, fileOutputStream2, 8192);
                fileOutputStream2.flush();
                // sync forces the bytes to storage before the file is moved to its final name.
                fileOutputStream2.getFD().sync();
            } catch (Throwable th) {
                // closeFinally closes the output while keeping th as the primary error. The outer
                // catch then closes the input and deletes the .tmp file.
                CloseableKt.closeFinally(fileOutputStream2, th);
                throw th;
            }
            fileOutputStream2.close();
        } catch (Throwable th) {
            try {
                CloseableKt.closeFinally(openStream, th);
            } finally {
                file2.delete();
            }
            throw th;
        }

        boolean renamed;
        try {
            // The input stream is closed here only on the success path; the failure paths above
            // close it through closeFinally.
            openStream.close();
            if (file2.length() <= 0L) {
                throw new IOException("Bundled archive is empty");
            }
            // The old file is deleted first because File.renameTo is platform-dependent and may
            // fail onto an existing target. If renaming still fails, the bytes are copied with
            // overwrite enabled.
            file.delete();
            renamed = file2.renameTo(file);
            if (!renamed) {
                FilesKt.copyTo(file2, file, true, 8192);
            }
        } catch (Throwable th2) {
            file2.delete();
            throw th2;
        }

        // After a successful rename the .tmp file is already gone; after the copy fallback, this
        // removes it.
        file2.delete();
        return file;
    }

    /**
     * Reads assets/buildings.json and returns a map from each category id, in category order, to
     * its list of entries. A category absent from the JSON maps to an empty list. Each entry gets
     * its index in the JSON array as its first value, so indexes skip numbers where elements were
     * filtered out. Any failure, such as an IOException or a JSON error, is rethrown unchanged.
     */
    public static LinkedHashMap loadCatalog(Context selectionContext) {
        try {
            String[] assetNames = selectionContext.getAssets().list("array");
            String[] files = assetNames;
            // A null listing is treated as no zip files, so every category then ends up empty.
            if (files == null) {
                files = new String[0];
            }
            HashSet availableFiles = new HashSet(MapsKt.mapCapacity(files.length));
            ArraysKt.toCollection(files, availableFiles);

            InputStreamReader reader;
            InputStream inputStream = selectionContext.getAssets().open("buildings.json");
            inputStream.getClass();
            reader = new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8);

            BufferedReader reader2;
            reader2 = new BufferedReader(reader, 8192);

            JSONObject root;
            try {
                root = new JSONObject(kotlin.io.TextStreamsKt.readText(reader2));
            } catch (Throwable th) {
                CloseableKt.closeFinally(reader2, th);
                throw th;
            }
            reader2.close();

            Iterable categoryIterable;
            categoryIterable = categories;
            int mapSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categoryIterable, 10));
            // Raises the map capacity to at least 16, whatever the category count gives.
            if (mapSize < 16) {
                mapSize = 16;
            }
            LinkedHashMap result = new LinkedHashMap(mapSize);
            Iterator iterator = categoryIterable.iterator();
            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                String categoryId = category.getCategoryId();
                JSONArray jSONArray = root.optJSONArray(categoryId);
                int buildingCount = 0;
                if (jSONArray != null) {
                    buildingCount = jSONArray.length();
                }
                ArrayList buildingItems = new ArrayList(buildingCount);
                if (jSONArray != null) {
                    for (int i = 0; i < buildingCount; i++) {
                        // Elements that are not objects are skipped but still use up their index
                        // i.
                        JSONObject object = jSONArray.optJSONObject(i);
                        if (object != null) {
                            String fileName;
                            String unchecked2;
                            unchecked2 = object.optString("id");
                            unchecked2.getClass();
                            // The id is trimmed and the entry is kept only if the id is non-empty
                            // and assets/array holds <id>.zip. For example, " tower " becomes
                            // tower and needs array/tower.zip.
                            fileName = StringsKt.trim((CharSequence) unchecked2).toString();
                            if (fileName.length() != 0 && availableFiles.contains(fileName + ".zip")) {
                                // Missing fields fall back to the name "Unknown", zero for the Y
                                // values and chunk counts, and 256 for worldTop.
                                buildingItems.add(
                                        new BuildingOffline(
                                                i,
                                                "bundled:" + categoryId,
                                                object.optString("name", "Unknown"),
                                                object.optInt("topY", 0),
                                                object.optInt("bottomY", 0),
                                                object.optInt("chunksOnX", 0),
                                                object.optInt("chunksOnY", 0),
                                                object.optInt("worldTop", 256),
                                                fileName));
                            }
                        }
                    }
                }
                result.put(categoryId, buildingItems);
            }
            return result;
        } catch (Throwable th) {
            // sneakyThrow throws the original Throwable itself, so callers see the real
            // IOException or JSONException unwrapped. The return type only lets this line compile
            // as a throw.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchanged without
        // being declared.
        throw (T) thrown;
    }
}
