/*
 * Builds a real world folder from the bundled level.dat skeleton and a LevelDB that is opened and
 * then closed. It zips that folder with or without its level files and hands the archive to
 * FileOps.submitImport with a recording callback. importArchive polls the callback's event list
 * while idling the main looper, so each test reads exactly what the import reported.
 */
package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.Utils.LevelDB.DB;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job c: a picked .mcworld goes through FileOps' import into the app's worlds folder, or its error reaches the callback. */
@RunWith(RobolectricTestRunner.class)
public class WorldImportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs once before any test; a false flag stops the whole class before any world or database
     * is built.
     */
    @BeforeClass
    public static void loadNative() {
        // the app loads the native library with the engine's host activity
        assertTrue(MainActivity.nativeLibraryLoaded);
    }

    /** Records what the import reports, as the worlds screen's listener receives it. */
    static final class Outcome implements FilePickerCallback {
        /**
         * One string per callback call, in call order; the tests compare the whole list, so a
         * second report fails them.
         */
        final List<String> events = new ArrayList<>();

        public void onError(Exception e) { events.add("error " + e.getMessage()); }
        /**
         * The code stays in the string, so the unreadable-archive case is told apart by its value,
         * 1 in the junk test.
         */
        public void onResult(AppCompatActivity owner, int code) { events.add("invalid " + code); }
        public void onFilePicked(Uri uri, String name) { events.add("database only " + name); }
        public void onStart(AppCompatActivity owner) { events.add("io error"); }
        public void onStop(AppCompatActivity owner) { events.add("imported"); }
    }

    private AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme_Classic);
        return activity;
    }

    /** A world folder as the game keeps it: level.dat from the bundled skeleton and a LevelDB db/. */
    private File world(AppCompatActivity activity) throws Exception {
        File world = tmp.newFolder("My World");
        FileOps.copyAsset(activity, new File(world, "level.dat"), "world_skeleton/level.dat");
        // db/ must exist before open so the LevelDB files are written inside it; closing right
        // away leaves them on disk for the zip to pick up.
        new File(world, "db").mkdir();
        DB db = new DB(activity);
        db.open(world.getPath());
        db.close();
        return world;
    }

    private File zip(File root, boolean withLevelDat) throws Exception {
        // The flag is part of the file name, so archives built with and without level data never
        // overwrite each other.
        File archive = new File(tmp.getRoot(), "world" + withLevelDat + ".mcworld");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (File file : Files.walk(root.toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
                // Names are relative to the world folder, so level.dat and db's files sit at the
                // archive's top level; the root itself relativizes to an empty name but is skipped
                // as a directory.
                String name = root.toPath().relativize(file.toPath()).toString();
                // Only files become entries; without level data every path starting with "level"
                // is left out, here level.dat, which leaves a database-only archive.
                if (file.isDirectory() || !withLevelDat && name.startsWith("level")) continue;
                out.putNextEntry(new ZipEntry(name));
                out.write(Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
        return archive;
    }

    private List<String> importArchive(AppCompatActivity activity, File archive) throws Exception {
        Outcome outcome = new Outcome();
        FileOps.submitImport(Uri.fromFile(archive), activity, outcome, false, null);
        // Waits at most 200 rounds of 50 ms, about 10 seconds, and stops at the first event;
        // idling runs whatever is queued on the main thread, such as callbacks delivered there.
        for (int i = 0; i < 200 && outcome.events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.events;
    }

    @Test
    public void importsAMcworldIntoTheAppsWorlds() throws Exception {
        AppCompatActivity activity = activity();
        assertEquals(List.of("imported"), importArchive(activity, zip(world(activity), true)));
        // Exactly one entry under tempWorlds means the import left nothing beside the world it
        // made.
        File[] imported = new File(activity.getExternalFilesDir(null), "tempWorlds").listFiles();
        assertNotNull(imported);
        assertEquals(1, imported.length);
        assertTrue(imported[0].getName().startsWith("IMPORTED-"));
        assertTrue(FileOps.isValidWorldDirectory(imported[0]));
    }

    @Test
    public void reportsArchivesThatAreNoWorld() throws Exception {
        AppCompatActivity activity = activity();
        // only the database: the user is offered to rebuild a level.dat around it
        List<String> dbOnly = importArchive(activity, zip(world(activity), false));
        assertEquals(1, dbOnly.size());
        assertTrue(dbOnly.get(0), dbOnly.get(0).startsWith("database only"));
        // not a zip at all: the corrupt-archive code
        File junk = tmp.newFile("junk.mcworld");
        Files.write(junk.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23});
        // These bytes do not form a zip, so the only event must carry code 1.
        assertEquals(List.of("invalid 1"), importArchive(activity, junk));
    }
}
