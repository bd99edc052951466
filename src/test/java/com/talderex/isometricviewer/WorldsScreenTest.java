package com.talderex.isometricviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.engine.EditorMode;
import com.talderex.isometricviewer.engine.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import app.worlds.WorldEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The worlds screen as the main screen's floating button opens it (the catalog's "add building"), in the native
 * graphics mode, which decodes the worlds' icons as a device does.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldsScreenTest {
    @org.junit.BeforeClass
    public static void loadNative() {
        // the app loads the native library with the engine's host activity
        assertTrue(MainActivity.nativeLibraryLoaded);
    }

    /** Taps the main screen's floating button: the intent of the worlds screen it starts. */
    public static Intent worldsEntry() {
        BuildingsTabsActivity main = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        main.fab.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1456, started.requestCode);
        Intent intent = started.intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(WorldsListActivityWithEvents.class.getName(), intent.getComponent().getClassName());
        assertEquals(EditorMode.SELECTING, intent.getSerializableExtra("mode"));
        return intent;
    }

    public static WorldsListActivityWithEvents open(Intent intent) throws Exception {
        WorldsListActivityWithEvents activity = Robolectric.buildActivity(WorldsListActivityWithEvents.class, intent).setup().get();
        settle(() -> activity.worldScanState != null && activity.worldScanState.finished);
        return activity;
    }

    /** Lets the screen's background work and the main loop run until done holds (at most 10 s). */
    public static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The ad shown before the world editor: the newest dialog after before that is not the loading dialog (the
     * loading dialog goes up first, while the world is copied and its launch made ready; the ad after).
     */
    public static android.app.Dialog awaitAd(android.app.Dialog before) throws Exception {
        settle(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    public static View dialogView(WorldsListActivityWithEvents activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getView() != null ? dialog.getView() : dialog.requireDialog().getWindow().getDecorView();
    }

    static ListView worldList(WorldsListActivityWithEvents activity) {
        ListView list = activity.findViewById(R.id.worldList);
        assertNotNull("the worlds list", list);
        return list;
    }

    /** From the finding dialog: create world, with this name and seed, flat. */
    public static void createWorld(WorldsListActivityWithEvents activity, String name, String seed) throws Exception {
        activity.<Button>findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "WorldsFindingDialogTag").findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        View form = dialogView(activity, "CreateWorldDialog");
        form.<EditText>findViewById(R.id.et_world_name).setText(name);
        form.<EditText>findViewById(R.id.et_world_seed).setText(seed);
        form.<RadioButton>findViewById(R.id.rb_flat).setChecked(true);
        form.findViewById(R.id.btn_create).performClick();
        settle(() -> activity.findViewById(R.id.worldList) != null);
    }

    /** Job a: without the game's worlds, the screen offers to find them and shows how. */
    @Test
    public void withoutWorldsTheScreenOffersToFindThem() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        Button find = activity.findViewById(R.id.create_world_btn);
        assertEquals(activity.getString(R.string.find_worlds), find.getText().toString());

        find.performClick();
        settle(() -> true);
        View dialog = dialogView(activity, "WorldsFindingDialogTag");

        // the folder picker: the user backs out of it without a folder, and is told so
        dialog.findViewById(R.id.grant_access_btn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.unable_to_access_worlds_folder_create_an_empty_world),
                ShadowToast.getTextOfLatestToast());
    }

    /** The worlds screen keeps its content clear of the system bars: the navigation bar's inset pads its bottom. */
    @Test
    public void theScreenKeepsClearOfTheNavigationBar() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        View content = activity.findViewById(android.R.id.content);
        int bottom = content.getPaddingBottom();
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(content, new androidx.core.view.WindowInsetsCompat.Builder()
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars(), androidx.core.graphics.Insets.of(0, 0, 0, 48)).build());
        assertEquals(bottom + 48, content.getPaddingBottom());
    }

    /** The game, of this version, installed and opening .mcworld files. */
    public static void installGame(String version) throws Exception {
        android.content.ComponentName game = new android.content.ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = game.getPackageName();
        info.versionName = version;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = game.getPackageName();
        packages.installPackage(info);
        packages.addActivityIfNotPresent(game);
        android.content.IntentFilter opens = new android.content.IntentFilter(Intent.ACTION_VIEW);
        opens.addDataType("application/octet-stream");
        opens.addDataScheme("content");
        packages.addIntentFilterForActivity(game, opens);
    }

    /** Jobs d and b: an empty flat world from the skeleton is listed with its icon, and opening it ends at the engine. */
    @Test
    public void createsAWorldListsItAndOpensItForSelecting() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        createWorld(activity, "Flat Land", "0042");

        ListView list = worldList(activity);
        assertEquals(1, list.getAdapter().getCount());
        WorldEntry world = (WorldEntry) list.getAdapter().getItem(0);
        assertEquals("Flat Land", world.folderName);
        assertTrue(world.summary, new File(world.summary).isFile());
        File folder = new File(activity.tempWorldsDir, world.name);
        assertEquals("Flat Land", new String(Files.readAllBytes(new File(folder, "levelname.txt").toPath()), StandardCharsets.UTF_8));
        // no game installed: the skeleton of the default version, flat (generator 2) with the seed given
        br.com.gamemods.nbtmanipulator.NbtCompound level = br.com.gamemods.nbtmanipulator.NbtIO.readNbtFile(new File(folder, "level.dat"), false, true, true).getCompound();
        assertEquals(Integer.valueOf(2), level.getNullableInt("Generator"));
        assertEquals(42L, level.getLong("RandomSeed"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectingModeDialog") != null);
        dialogView(activity, "SelectingModeDialog").findViewById(R.id.selectingModeNext).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent engine = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), engine.getComponent().getClassName());
        assertEquals(folder.getAbsolutePath(), new File(engine.getStringExtra("pathToMinecraftWorld")).getAbsolutePath());
    }

    /**
     * The worlds' icons, as the game writes them, each shown from its own pixels (a large one scaled down to the
     * list's 256 x 144 by Fresco's JPEG transcoder, a small one as it is), the placeholder for a world without; and
     * the program goes on.
     */
    @Test
    public void importedWorldsShowTheirOwnIcons() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        Bitmap large = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        large.eraseColor(0xFFD03020);
        Canvas right = new Canvas(large);
        right.clipRect(320, 0, 640, 360);
        right.drawColor(0xFF2040D0);
        Bitmap small = Bitmap.createBitmap(48, 27, Bitmap.Config.ARGB_8888);
        small.eraseColor(0xFF30B040);
        importWorld(activity, "Large icon", large);
        importWorld(activity, "Small icon", small);
        importWorld(activity, "No icon", null);
        // the icons load on Fresco's threads; a transcoder that failed there would end the program meanwhile
        com.talderex.buildingsformcpe.MainScreenCatalogTest.settle();
        assertFalse(activity.isFinishing());

        ListView list = worldList(activity);
        assertEquals(3, list.getChildCount());
        Bitmap largeShown = iconOf(list, "Large icon");
        assertColor(0xFFD03020, largeShown.getPixel(largeShown.getWidth() / 4, largeShown.getHeight() / 2));
        assertColor(0xFF2040D0, largeShown.getPixel(largeShown.getWidth() * 3 / 4, largeShown.getHeight() / 2));
        Bitmap smallShown = iconOf(list, "Small icon");
        assertColor(0xFF30B040, smallShown.getPixel(smallShown.getWidth() / 2, smallShown.getHeight() / 2));
        assertNull(iconOf(list, "No icon"));
    }

    /** The icon of the listed world [name] as drawn, or null when it shows no image of its own. */
    private static Bitmap iconOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!name.equals(row.<android.widget.TextView>findViewById(R.id.world_name).getText().toString())) continue;
            DeferredDraweeView icon = row.findViewById(R.id.world_icon);
            if (!icon.getHierarchy().hasImage()) return null;
            Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(drawn));
            return drawn;
        }
        throw new AssertionError("no row for " + name);
    }

    /** The colours agree within JPEG's loss. */
    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 12);
        }
    }

    /** Job e: a world's settings hand it to the game as a .mcworld through the app's file provider, and delete it. */
    @Test
    public void worldSettingsExportAndDelete() throws Exception {
        installGame("1.21.50.07");
        WorldsListActivityWithEvents activity = open(worldsEntry());
        createWorld(activity, "Exported", "");
        ListView list = worldList(activity);
        WorldEntry world = (WorldEntry) list.getAdapter().getItem(0);

        list.getAdapter().getView(0, null, list).findViewById(R.id.setting_btn).performClick();
        settle(() -> true);
        dialogView(activity, "SettingsDialog").findViewById(R.id.export_world_btn).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent handOff = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(handOff.getAction())) handOff = handOff.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        Uri uri = handOff.getData();
        assertEquals("com.talderex.buildingsformcpe.provider", uri.getAuthority());
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("export", ".mcworld");
            Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            try (ZipFile zip = new ZipFile(copy)) {
                assertNotNull(zip.getEntry("level.dat"));
            }
        }

        list = worldList(activity);
        list.getAdapter().getView(0, null, list).findViewById(R.id.setting_btn).performClick();
        settle(() -> true);
        dialogView(activity, "SettingsDialog").findViewById(R.id.delete_world_btn).performClick();
        File folder = new File(activity.tempWorldsDir, world.name);
        settle(() -> !folder.exists() && activity.worldScanState != null && activity.worldScanState.finished);
        assertFalse(folder.exists());
    }

    /**
     * A world the game made (the bundled skeleton's level.dat and an empty LevelDB; the name and the icon, as the
     * game writes it, when given), zipped as a .mcworld, picked from the finding dialog and imported.
     */
    static void importWorld(WorldsListActivityWithEvents activity, String name, Bitmap icon) throws Exception {
        File world = Files.createTempDirectory("world").toFile();
        com.talderex.isometricviewer.engine.FileOps.copyAsset(activity, new File(world, "level.dat"), "world_skeleton/level.dat");
        com.talderex.isometricviewer.Utils.LevelDB.DB db = new com.talderex.isometricviewer.Utils.LevelDB.DB(activity);
        new File(world, "db").mkdir();
        db.open(world.getPath());
        db.close();
        if (name != null) Files.write(new File(world, "levelname.txt").toPath(), name.getBytes(StandardCharsets.UTF_8));
        if (icon != null) {
            try (java.io.OutputStream out = new java.io.FileOutputStream(new File(world, "world_icon.jpeg"))) {
                icon.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        File archive = File.createTempFile("picked", ".mcworld");
        app.archive.ZipUtils.zipDirectory(world.getPath(), archive.getPath(), false, null);
        ListView shown = activity.findViewById(R.id.worldList);
        int before = shown == null ? 0 : shown.getAdapter().getCount();

        activity.<Button>findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "WorldsFindingDialogTag").findViewById(R.id.export_world_instructions_btn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archive)));
        settle(() -> {
            ListView list = activity.findViewById(R.id.worldList);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > before;
        });
    }

    /** Job c: a .mcworld picked from the finding dialog is imported into the app's worlds and listed. */
    @Test
    public void importsAPickedMcworld() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        importWorld(activity, null, null);

        ListView list = worldList(activity);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((WorldEntry) list.getAdapter().getItem(0)).name.startsWith("IMPORTED-"));
    }

    /** Job b: a world opened for world editing waits for the ad before the editor starts. */
    @Test
    public void theWorldEditorStartsAfterTheAd() throws Exception {
        com.talderex.buildingsformcpe.AdsSingleton.initAdsSdk(org.robolectric.RuntimeEnvironment.getApplication());
        WorldsListActivityWithEvents activity = open(worldsEntry());
        createWorld(activity, "Edited", "");
        // the world editor's entry: the same screen in world editing mode
        Intent editing = new Intent(activity, WorldsListActivityWithEvents.class)
                .putExtra("mode", EditorMode.WORLD_EDITING).putExtra("worldEditorMode", true);
        WorldsListActivityWithEvents editor = open(editing);
        ListView list = worldList(editor);
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        android.app.Dialog ad = awaitAd(before);
        assertTrue("the ad goes up first", ad != null && ad != before && ad.isShowing());
        assertEquals(null, shadowOf(editor).peekNextStartedActivityForResult());

        ad.dismiss();
        settle(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(224, started.requestCode);
    }

    /** Job f: a world's settings put its backup (made before an install) back over the edited world. */
    @Test
    public void restoresTheWorldsBackup() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        createWorld(activity, "Before", "");
        ListView list = worldList(activity);
        WorldEntry world = (WorldEntry) list.getAdapter().getItem(0);
        File folder = new File(activity.tempWorldsDir, world.name);
        File backups = BackupsListActivity.getBackupsDir(activity);
        backups.mkdirs();
        app.archive.ZipUtils.zipDirectory(folder.getPath(), new File(backups, world.name + ".zip").getPath(), false, null);
        File levelName = new File(folder, "levelname.txt");
        Files.write(levelName.toPath(), "After".getBytes(StandardCharsets.UTF_8));

        list.getAdapter().getView(0, null, list).findViewById(R.id.setting_btn).performClick();
        settle(() -> true);
        dialogView(activity, "SettingsDialog").findViewById(R.id.restore_world_btn).performClick();
        settle(() -> true);
        // the question: put the backup back over the world?
        androidx.appcompat.app.AlertDialog question = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the click's message starts the restore; only then does waiting for its end mean anything
        shadowOf(Looper.getMainLooper()).idle();
        settle(() -> !BackupsListActivity.restoreState.active && BackupsListActivity.restoreState.activityName == null);
        assertEquals("Before", new String(Files.readAllBytes(levelName.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The game's worlds folder in shared storage with one world, "Game World", picked from the finding dialog through the
     * folder picker, granted for writing when writable: the world's folder in the storage.
     */
    public static File pickTheGamesWorldsFolder(WorldsListActivityWithEvents activity, boolean writable) throws Exception {
        loadNative();
        File storage = Files.createTempDirectory("storage").toFile();
        String worldsId = "primary:Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds";
        File world = new File(storage, worldsId.substring(8) + "/GameWorld=");
        new File(world, "db").mkdirs();
        com.talderex.isometricviewer.Utils.LevelDB.DB db = new com.talderex.isometricviewer.Utils.LevelDB.DB(org.robolectric.RuntimeEnvironment.getApplication());
        db.open(world.getPath());
        db.close();
        com.talderex.isometricviewer.engine.FileOps.copyAsset(org.robolectric.RuntimeEnvironment.getApplication(), new File(world, "level.dat"), "world_skeleton/level.dat");
        Files.write(new File(world, "levelname.txt").toPath(), "Game World".getBytes(StandardCharsets.UTF_8));
        SharedStorageProvider.register(storage, writable);
        activity.<Button>findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "WorldsFindingDialogTag").findViewById(R.id.grant_access_btn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri tree = android.provider.DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", worldsId);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        settle(() -> activity.findViewById(R.id.worldList) != null);
        return world;
    }

    /** Job a: the folder picker's tree of the game's worlds folder is kept, and the game's worlds are listed from it. */
    @Test
    public void findsTheGamesWorldsThroughTheFolderPicker() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        pickTheGamesWorldsFolder(activity, false);
        ListView list = worldList(activity);
        assertEquals(1, list.getAdapter().getCount());
        WorldEntry found = (WorldEntry) list.getAdapter().getItem(0);
        assertEquals("Game World", found.folderName);
        assertEquals(WorldEntry.Source.SCOPED, found.getSource());

        // opened for selecting: copied out of the tree into the app's storage first
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectingModeDialog") != null);
        dialogView(activity, "SelectingModeDialog").findViewById(R.id.selectingModeNext).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent engine = shadowOf(activity).getNextStartedActivityForResult().intent;
        File copy = new File(engine.getStringExtra("pathToMinecraftWorld"));
        assertEquals(activity.tempWorldsDir, copy.getParentFile());
        assertEquals("Game World", new String(Files.readAllBytes(new File(copy, "levelname.txt").toPath()), StandardCharsets.UTF_8));

        // the picked folder is kept: the worlds screen opened again lists the game's world beside the copy
        assertEquals(2, worldList(open(worldsEntry())).getAdapter().getCount());
    }

    /** With a world listed, "Find worlds" offers the finding dialog again: a second world is created from it. */
    @Test
    public void findWorldsWithAWorldListedOffersTheFindingDialog() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        createWorld(activity, "First", "");
        createWorld(activity, "Second", "");
        settle(() -> worldList(activity).getAdapter().getCount() == 2);
        assertEquals(2, worldList(activity).getAdapter().getCount());
    }

    /** A world's settings rename it: its levelname.txt and the list take the new name. */
    @Test
    public void worldSettingsRenameTheWorld() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        createWorld(activity, "Oak Hollow", "");
        ListView list = worldList(activity);
        File folder = new File(activity.tempWorldsDir, ((WorldEntry) list.getAdapter().getItem(0)).name);

        list.getAdapter().getView(0, null, list).findViewById(R.id.setting_btn).performClick();
        settle(() -> true);
        View settings = dialogView(activity, "SettingsDialog");
        settings.<EditText>findViewById(R.id.world_name_change_text).setText("Oak Hollow Renamed");
        settings.findViewById(R.id.change_world_name_ok).performClick();
        settle(() -> "Oak Hollow Renamed".equals(((WorldEntry) worldList(activity).getAdapter().getItem(0)).folderName));

        assertEquals("Oak Hollow Renamed", new String(Files.readAllBytes(new File(folder, "levelname.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("Oak Hollow Renamed", ((WorldEntry) worldList(activity).getAdapter().getItem(0)).folderName);
    }

    /** The new-world form's Cancel, from the finding dialog, closes the form. */
    @Test
    public void theNewWorldFormsCancelClosesIt() throws Exception {
        WorldsListActivityWithEvents activity = open(worldsEntry());
        activity.<Button>findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "WorldsFindingDialogTag").findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "CreateWorldDialog").findViewById(R.id.btn_cancel).performClick();
        settle(() -> true);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("CreateWorldDialog"));
    }

    /** Job d's version rule: a game older than every bundled skeleton gets no new world, and is told so. */
    @Test
    public void aGameTooOldForTheSkeletonsGetsNoNewWorld() throws Exception {
        installGame("0.15.0");
        WorldsListActivityWithEvents activity = open(worldsEntry());
        activity.<Button>findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "WorldsFindingDialogTag").findViewById(R.id.create_world_btn).performClick();
        settle(() -> true);
        dialogView(activity, "CreateWorldDialog").findViewById(R.id.btn_create).performClick();
        settle(() -> !activity.worldCreationInProgress.get());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("0.15.0"));
        assertEquals(0, activity.tempWorldsDir.list() == null ? 0 : activity.tempWorldsDir.list().length);
    }
}
