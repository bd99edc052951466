package com.talderex.isometricviewer.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.ParcelFileDescriptor;

import java.io.File;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsScreenTest;
import com.talderex.isometricviewer.engine.FileOps;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.worlds.WorldEntry;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import shizukuserver.ShizukuServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job g: the worlds screen reaches the game's own worlds folder through Shizuku (the Shizuku app's stand-in runs the
 * app's user service); the app's own Shizuku user service answers its 8-call binder through the proxy the app holds, and refuses
 * every folder that is not a game's files folder on shared storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ShizukuWorldServiceTest {
    @org.junit.BeforeClass
    public static void loadNative() {
        // the app loads the native library with the engine's host activity
        assertTrue(com.talderex.isometricviewer.engine.MainActivity.nativeLibraryLoaded);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The proxy over the service's binder, as the app gets it back from Shizuku. */
    private IShizukuWorldService service() {
        WorldServiceProxy proxy = new WorldServiceProxy();
        proxy.remote = new ShizukuWorldUserService().asBinder();
        return proxy;
    }

    @Test
    public void refusesFoldersOutsideAGamesFiles() throws Exception {
        IShizukuWorldService service = service();
        String outside = tmp.newFolder("minecraftWorlds").getAbsolutePath();

        JSONObject roots = new JSONObject(service.findWorldRoots(outside));
        assertEquals("error", roots.getString("status"));
        assertTrue(roots.getString("message"), roots.getString("message").contains("Unsupported game files root"));

        assertTrue(service.probe(outside), service.probe(outside).startsWith("error:"));
        assertTrue(service.listWorlds(outside).contains("Unsupported Minecraft worlds root"));

        File archive = tmp.newFile("world.zip");
        ParcelFileDescriptor output = ParcelFileDescriptor.open(archive,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        assertTrue(service.writeWorldArchive(outside, "My World", output).startsWith("error:"));
        assertEquals(0, archive.length());
    }

    /** The game's and the app's folders on shared storage go with the test. */
    @org.junit.After
    public void removeSharedStorage() {
        FileOps.deleteRecursively(new File("/storage/emulated/0/Android/data/com.mojang.minecraftpe"));
        FileOps.deleteRecursively(new File("/storage/emulated/0/Android/data/com.talderex.buildingsformcpe"));
    }

    /** Shared storage as a device has it, with Shizuku and the game installed. */
    private void installGame() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        removeSharedStorage();
        install("moe.shizuku.privileged.api", "1");
        install("com.mojang.minecraftpe", "1.21.50.07");
    }

    /**
     * A world in the game's worlds folder, made once the worlds screen has looked (a device hides another app's
     * folder from the app: only Shizuku reaches it).
     */
    private static void gameMakesAWorld() throws Exception {
        File world = new File("/storage/emulated/0/Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds/GameWorld=");
        new File(world, "db").mkdirs();
        FileOps.copyAsset(RuntimeEnvironment.getApplication(), new File(world, "level.dat"), "world_skeleton/level.dat");
        Files.write(new File(world, "levelname.txt").toPath(), "Game World".getBytes(StandardCharsets.UTF_8));
        com.talderex.isometricviewer.Utils.LevelDB.DB db = new com.talderex.isometricviewer.Utils.LevelDB.DB(RuntimeEnvironment.getApplication());
        db.open(world.getPath());
        db.close();
    }

    private static void install(String packageName, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.targetSdkVersion = 34;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static WorldsListActivityWithEvents askForShizukuAccess(android.content.Intent screen) throws Exception {
        WorldsListActivityWithEvents activity = WorldsScreenTest.open(screen);
        gameMakesAWorld();
        activity.findViewById(R.id.create_world_btn).performClick();
        WorldsScreenTest.settle(() -> true);
        WorldsScreenTest.dialogView(activity, "WorldsFindingDialogTag").findViewById(R.id.shizuku_access_btn).performClick();
        WorldsScreenTest.settle(() -> activity.findViewById(R.id.worldList) != null);
        return activity;
    }

    @Test
    public void listsTheGamesWorldsThroughShizuku() throws Exception {
        installGame();
        ShizukuServer.start(RuntimeEnvironment.getApplication(), true);
        WorldsListActivityWithEvents activity = askForShizukuAccess(WorldsScreenTest.worldsEntry());

        ListView list = activity.findViewById(R.id.worldList);
        assertTrue("the worlds list", list != null);
        assertEquals(1, list.getAdapter().getCount());
        WorldEntry world = (WorldEntry) list.getAdapter().getItem(0);
        assertEquals(WorldEntry.Source.SHIZUKU, world.getSource());
        assertEquals("Game World", world.folderName);

        // opened for selecting: copied into the app's storage through the user service first
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WorldsScreenTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectingModeDialog") != null);
        WorldsScreenTest.dialogView(activity, "SelectingModeDialog").findViewById(R.id.selectingModeNext).performClick();
        WorldsScreenTest.settle(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        android.content.Intent engine = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        File copy = new File(engine.getStringExtra("pathToMinecraftWorld"));
        assertEquals(new File(activity.tempWorldsDir, "COPY-GameWorld=").getPath(), copy.getPath());
        assertEquals("Game World", new String(Files.readAllBytes(new File(copy, "levelname.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusedShizukuAccessListsNothing() throws Exception {
        installGame();
        ShizukuServer.start(RuntimeEnvironment.getApplication(), false);
        WorldsListActivityWithEvents activity = askForShizukuAccess(WorldsScreenTest.worldsEntry());

        assertTrue(activity.findViewById(R.id.worldList) == null);
        assertEquals(activity.getString(R.string.shizuku_access_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The app saved its own copy of a Shizuku world (the editor's save); opening the world again for world editing
     * asks which copy to open and opens the one chosen with the dialog's button: the name in the copy opened.
     */
    private String openWithASavedAppCopy(int button) throws Exception {
        installGame();
        ShizukuServer.start(RuntimeEnvironment.getApplication(), true);
        WorldsListActivityWithEvents editor = askForShizukuAccess(new android.content.Intent(RuntimeEnvironment.getApplication(),
                WorldsListActivityWithEvents.class).putExtra("mode", com.talderex.isometricviewer.engine.EditorMode.WORLD_EDITING)
                .putExtra("worldEditorMode", true));
        ListView list = editor.findViewById(R.id.worldList);
        WorldEntry world = (WorldEntry) list.getAdapter().getItem(0);
        File edited = new File(tmp.newFolder("edited"), "GameWorld=");
        FileOps.copyRecursively(new File(world.label, world.subtitle), edited, null);
        Files.write(new File(edited, "levelname.txt").toPath(), "App Copy".getBytes(StandardCharsets.UTF_8));
        File archive = tmp.newFile("edited.mcworld");
        app.archive.ZipUtils.zipDirectory(edited.getPath(), archive.getPath(), false, null);
        com.talderex.isometricviewer.engine.NativeRuntime.INSTANCE.saveShizukuWorld$buildingsformcpe(editor,
                new android.content.Intent().putExtra("shizukuWorldsRoot", world.label).putExtra("shizukuWorldFolderName", world.subtitle),
                edited, archive, false);

        // (the row is not drawn again: its saved-copy icon is a numeric resource id the build does not give yet)
        list.performItemClick(null, 0, 0);
        WorldsScreenTest.settle(() -> editor.getSupportFragmentManager().findFragmentByTag("saved_world_version") != null);
        androidx.fragment.app.DialogFragment choice = (androidx.fragment.app.DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("saved_world_version");
        ((androidx.appcompat.app.AlertDialog) choice.requireDialog()).getButton(button).performClick();
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        WorldsScreenTest.awaitAd(before).dismiss();
        WorldsScreenTest.settle(() -> org.robolectric.Shadows.shadowOf(editor).peekNextStartedActivityForResult() != null);
        android.content.Intent engine = org.robolectric.Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        return new String(Files.readAllBytes(new File(engine.getStringExtra("pathToMinecraftWorld"), "levelname.txt").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aSavedAppCopyIsOpenedWhenChosen() throws Exception {
        assertEquals("App Copy", openWithASavedAppCopy(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theGamesCopyIsOpenedWhenChosen() throws Exception {
        assertEquals("Game World", openWithASavedAppCopy(android.content.DialogInterface.BUTTON_NEUTRAL));
    }
}
