/*
 * Builds world folders whose levelname.txt holds a marker text, so each assertion can tell which
 * copy ended up where. FileOps.restoreWorld must replace a target with its backup and leave
 * nothing beside it, or throw and keep the target when the backup is no world. recoverFromBackups
 * must bring a moved-aside previous copy back. NativeRuntime.prepareSavedVersion is then driven
 * through asking, keeping the game's copy and taking the app's copy for one saved app copy.
 */
package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talderex.isometricviewer.Utils.LevelDB.DB;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job f's storage step: a backup replaces its world through a staged copy, and a broken backup or swap leaves the world whole. */
@RunWith(RobolectricTestRunner.class)
public class WorldRestoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void loadNative() {
        assertTrue(MainActivity.nativeLibraryLoaded);
    }

    /**
     * mkdirs creates the world folder and its db/ under a parent that may not exist yet; opening
     * and closing the DB leaves LevelDB files there.
     */
    private File world(File parent, String name, String levelName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File world = new File(parent, name);
        new File(world, "db").mkdirs();
        FileOps.copyAsset(context, new File(world, "level.dat"), "world_skeleton/level.dat");
        Files.write(new File(world, "levelname.txt").toPath(), levelName.getBytes(StandardCharsets.UTF_8));
        DB db = new DB(context);
        db.open(world.getPath());
        db.close();
        return world;
    }

    private static String levelName(File world) throws IOException {
        return new String(Files.readAllBytes(new File(world, "levelname.txt").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void restoresABackupOverItsWorld() throws Exception {
        File worlds = tmp.newFolder("minecraftWorlds");
        File target = world(worlds, "World", "edited");
        File backup = world(tmp.newFolder("backups"), "World-backup", "before install");

        FileOps.restoreWorld(backup, target);

        assertEquals("before install", levelName(target));
        // The swapped-in folder must still pass FileOps' world check.
        FileOps.verifyWorldDirectory(target);
        // no staging, previous or obsolete copies stay beside the world
        assertArrayEquals(new String[]{"World"}, worlds.list());
    }

    @Test
    public void aFailedRestoreLeavesTheWorld() throws Exception {
        File worlds = tmp.newFolder("minecraftWorlds");
        File target = world(worlds, "World", "edited");
        File broken = world(tmp.newFolder("backups"), "World-backup", "before install");
        // Without level.dat the backup is no world, so the restore has to throw before the target
        // is touched.
        new File(broken, "level.dat").delete();

        assertThrows(IOException.class, () -> FileOps.restoreWorld(broken, target));
        assertEquals("edited", levelName(target));
        assertArrayEquals(new String[]{"World"}, worlds.list());

        // a swap cut off after the world moved aside: the next restore brings the previous copy back first
        File previous = new File(worlds, "World.previous-aB3dE5gH");
        // After this rename no folder named World exists; only the sibling holds the edited copy.
        assertTrue(target.renameTo(previous));
        FileOps.recoverFromBackups(target, true);
        assertEquals("edited", levelName(target));
        // Only World remains, so the previous copy is not left beside it.
        assertEquals(Arrays.asList("World"), Arrays.asList(worlds.list()));
    }

    /**
     * The app's saved copy of a Shizuku world against the game's: the user is asked while the choice is not confirmed
     * for this pair; the app's copy then replaces the opened world, the game's leaves it.
     */
    @Test
    public void aSavedAppCopyIsAskedForThenKeptOrReplaced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The later calls pass this same root and the folder name GameWorld=, so they refer to the
        // copy saveShizukuWorld records for that pair.
        String root = "/storage/emulated/0/Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds";
        File edited = world(tmp.newFolder("app"), "GameWorld=", "app copy");
        File archive = tmp.newFile("edited.mcworld");
        // The edited world is zipped first, since the save step takes both the folder and its
        // .mcworld archive.
        app.archive.ZipUtils.zipDirectory(edited.getPath(), archive.getPath(), false, null);
        NativeRuntime.INSTANCE.saveShizukuWorld$buildingsformcpe(context, new android.content.Intent()
                .putExtra("shizukuWorldsRoot", root).putExtra("shizukuWorldFolderName", "GameWorld="), edited, archive, false);

        File opened = world(tmp.newFolder("opened"), "COPY-GameWorld=", "game copy");
        // With no confirmed choice, null, asking for the app copy throws; its versionName
        // identifies the saved copy for the confirmed calls below, and choosing the game with it
        // keeps the opened folder.
        SavedVersionChoiceException asked = assertThrows(SavedVersionChoiceException.class,
                () -> NativeRuntime.prepareSavedVersion(context, root, "GameWorld=", opened, "app", null));
        assertEquals("game copy", levelName(opened));

        NativeRuntime.prepareSavedVersion(context, root, "GameWorld=", opened, "game", asked.versionName);
        assertEquals("game copy", levelName(opened));
        // Choosing the app with the same name replaces the opened folder's content and reports it
        // through the editor_saved_app_copy flag.
        assertTrue(NativeRuntime.prepareSavedVersion(context, root, "GameWorld=", opened, "app", asked.versionName)
                .getBoolean("editor_saved_app_copy"));
        assertEquals("app copy", levelName(opened));
    }
}
