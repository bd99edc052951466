/*
 * Robolectric tests for exporting a saved building as a game add-on, first by calling the export
 * view model directly and then through the worlds screen and its host activity. Buildings are
 * written as chunk files under the app's files folder. The export runs on a worker, so every wait
 * pumps the main looper until a state, dialog or finish appears. Finished add-ons are unzipped
 * twice, the outer archive and then each nested pack, to check manifests, structure tiles and the
 * script. Game versions are faked by installing package info into the shadow package manager,
 * which gates the screen flows.
 */
package com.talderex.isometricviewer.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.engine.EditorMode;

import catalogserver.CatalogServer;
import model.GameCompatibility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class AddonExportTest {
    /**
     * The application context whose files, cache and external cache folders every helper and test
     * writes to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes a saved building: a folder of chunk files "cx_cz", one block a line. */
    private File saveBuilding(String name, String... chunks) throws IOException {
        // Arguments after the name are file-name and content pairs, so an odd count runs past the
        // array's end. The mkdirs assertion also fails if the folder already exists, so each test
        // saves a given name only once.
        File folder = new File(context.getFilesDir(), "buildings/" + name);
        assertTrue(folder.mkdirs());
        for (int i = 0; i < chunks.length; i += 2) {
            try (FileWriter writer = new FileWriter(new File(folder, chunks[i]))) {
                writer.write(chunks[i + 1]);
            }
        }
        return folder;
    }

    /** Starts the export as the screens do and waits for its end state; a folder's chunk files give its chunk counts. */
    private JobState export(File building, int chunksOnX, String displayName) throws InterruptedException {
        // The same key is used for the pack version and, in the first test, to recompute the
        // namespace, so re-exporting one building keeps one identity.
        String key = "building:" + building.getName();
        BuildingAddonExportRequest request = new BuildingAddonExportRequest(building.getParent(), building.getName(),
                70, 70, 60, chunksOnX, 1, 99999999, false, displayName, key, AddonUtils.nextPackVersion(context, key),
                new File(context.getCacheDir(), "building_addon_exports"),
                new File(context.getExternalCacheDir(), "building_addons"));
        AddonExportViewModel viewModel = new AddonExportViewModel();
        // The first start must be accepted; the second call just below must be refused while this
        // export is still running.
        assertTrue(viewModel.startExport(context, request));
        // one export at a time
        assertFalse(viewModel.startExport(context, request));
        // Polls for up to a minute, idling the main looper each time so results posted from the
        // worker arrive. On timeout the state may still be Running, and the caller's instanceof
        // check then fails with that state as its message.
        long deadline = System.currentTimeMillis() + 60_000;
        while (viewModel.state.getValue() instanceof Running && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewModel.state.getValue();
    }

    private static Map<String, byte[]> unzip(InputStream in) throws IOException {
        // Reads every entry fully into memory keyed by its name; a repeated name keeps only the
        // last entry's bytes.
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // transferTo stops at the end of the current entry, so each buffer holds exactly
                // one entry.
                zip.transferTo(bytes);
                entries.put(entry.getName(), bytes.toByteArray());
            }
        }
        return entries;
    }

    private static String text(byte[] bytes) {
        // ISO-8859-1 maps each byte to one character, so binary structure data survives and ASCII
        // block names inside it can be found with contains.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void exportsSavedBuildingAsAddon() throws Exception {
        File building = saveBuilding("house",
                "0_0", "0 60 0 minecraft:stone\n5 61 5 35:14\n",
                "2_0", "2 70 2 1:0\n3 71 3 minecraft:glass\n");
        // Three chunks on X, while the saved files fill only chunks 0 and 2.
        JobState state = export(building, 3, "My House");
        assertTrue(String.valueOf(state), state instanceof Success);
        BuildingAddonExportResult result = ((Success) state).result;
        // Consistent with three chunks of 16 on X, one chunk of 16 on Z, and layers 60 through 70
        // inclusive on Y, which is 11.
        assertEquals(48, result.sizeX);
        assertEquals(11, result.sizeY);
        assertEquals(16, result.sizeZ);
        // One tile per saved chunk file; four blocks were written, so the volume of 3 excludes
        // only the one noted below.
        assertEquals(2, result.tileCount);
        // the block at y 71 is above the top
        assertEquals(3, result.sourceVolume);
        // only the .mcaddon stays in the output folder
        String[] outputs = result.file.getParentFile().list();
        assertEquals(1, outputs.length);
        assertTrue(outputs[0].startsWith("My_House_") && outputs[0].endsWith(".mcaddon"));

        // The outer archive holds just the behaviour pack and the resource pack, told apart by
        // their name suffixes.
        Map<String, byte[]> addon = unzip(new FileInputStream(result.file));
        assertEquals(2, addon.size());
        Map<String, byte[]> behavior = null;
        Map<String, byte[]> resources = null;
        for (Map.Entry<String, byte[]> pack : addon.entrySet()) {
            if (pack.getKey().endsWith("_BP.mcpack")) behavior = unzip(new ByteArrayInputStream(pack.getValue()));
            if (pack.getKey().endsWith("_RP.mcpack")) resources = unzip(new ByteArrayInputStream(pack.getValue()));
        }
        assertNotNull(behavior);
        assertNotNull(resources);
        JSONObject manifest = new JSONObject(text(behavior.get("manifest.json")));
        JSONObject resourceManifest = new JSONObject(text(resources.get("manifest.json")));
        assertEquals("My House", manifest.getJSONObject("header").getString("name"));
        assertEquals("[1,21,90]", manifest.getJSONObject("header").getJSONArray("min_engine_version").toString());
        // the behaviour pack depends on its resource pack, and runs its script
        JSONArray dependencies = manifest.getJSONArray("dependencies");
        // Entry 2 of the behaviour manifest's dependencies must carry the resource manifest's
        // header uuid.
        assertEquals(resourceManifest.getJSONObject("header").getString("uuid"), dependencies.getJSONObject(2).getString("uuid"));
        assertEquals("scripts/main.js", manifest.getJSONArray("modules").getJSONObject(1).getString("entry"));
        assertTrue(behavior.containsKey("scripts/main.js"));
        // the namespace comes from the building key, so re-exporting keeps the identity
        String namespace = AddonUtils.createPackIdentity("building:house").namespace;
        // Tiles are numbered with four digits in the order the chunks were saved.
        byte[] first = behavior.get("structures/" + namespace + "/tile_0000.mcstructure");
        byte[] second = behavior.get("structures/" + namespace + "/tile_0001.mcstructure");
        assertNotNull(first);
        assertNotNull(second);
        // legacy blocks were upgraded through the asset's table: red wool in the first tile, stone in the second
        assertTrue(text(first).contains("minecraft:red_wool") && text(first).contains("minecraft:stone"));
        // The second chunk's legacy 1:0 becomes stone, and its glass at y 71 was dropped for lying
        // above the top.
        assertTrue(text(second).contains("minecraft:stone") && !text(second).contains("minecraft:glass"));
        // The script names the second tile by the namespace and tile name.
        assertTrue(text(behavior.get("scripts/main.js")).contains(namespace + ":tile_0001"));
        assertTrue(resources.containsKey("texts/en_US.lang"));
    }

    @Test
    public void worldsScreenShowsTheLimitDialog() throws Exception {
        // A supported game version is installed so the screen gets past its version check to the
        // size check.
        install("com.mojang.minecraftpe", "1.21.90");
        // the catalog gave two chunks, so the size check passes; the saved chunks reach chunk 24
        File building = saveBuilding("tower", "0_0", "0 60 0 minecraft:stone\n", "24_0", "0 60 0 minecraft:stone\n");
        WorldsListActivityWithEvents worlds = Robolectric.buildActivity(WorldsListActivityWithEvents.class,
                placing(context, building, 2, "Tower")).setup().get();
        settle();
        worlds.findViewById(R.id.install_as_addon_btn).performClick();
        // Clicking starts the export on the worker, so the limit dialog only appears after
        // waiting.
        AlertDialog dialog = waitForDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message must mention the width and the figures 400 and 320.
        assertTrue(message, message.contains("Width") && message.contains("400") && message.contains("320"));
        // Hitting the limit keeps the worlds screen open instead of finishing it.
        assertFalse(worlds.isFinishing());
        // the other button shows only the buildings that fit an add-on
        assertFalse(AddonUtils.isCompatibleBuildingsShown(worlds));
        // The positive button switches the host list to the compatible buildings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AddonUtils.isCompatibleBuildingsShown(worlds));
    }

    @Test
    public void legacyBlockMissingFromTheTableFails() throws Exception {
        // A legacy id assumed absent from the upgrade table; export must fail rather than skip the
        // block.
        File building = saveBuilding("old", "0_0", "1 60 1 999:0\n");
        JobState state = export(building, 1, "Old");
        assertTrue(String.valueOf(state), state instanceof OperationFailure);
        Throwable error = ((OperationFailure) state).getError();
        assertTrue(AddonUtils.isLegacyBlockError(error));
        // The legacy-block failure is not also classified as a structure limit failure.
        assertEquals(null, StructureLimitErrorParser.findLimitFailure(error));
    }

    /** The worlds screen's intent as the catalog starts it to place a building (request 8842). */
    private static Intent placing(Context context, File building, int chunksOnX, String displayName) {
        // buildingKey is the bare folder name here, while the direct export helper prefixes it
        // with "building:".
        return new Intent(context, WorldsListActivityWithEvents.class)
                .putExtra("mode", EditorMode.PLACING)
                .putExtra("filePath", building.getParent())
                .putExtra("fileName", building.getName())
                .putExtra("chunksOnX", chunksOnX)
                .putExtra("chunksOnY", 1)
                .putExtra("topY", 70)
                .putExtra("bottomY", 60)
                .putExtra("buildingWorldTop", 70)
                .putExtra("buildingDisplayName", displayName)
                .putExtra("buildingKey", building.getName());
    }

    private static void settle() throws InterruptedException {
        // A fixed wait of about one second, fifty rounds of 20 ms with the looper idled each time,
        // used when there is no single condition to poll.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The export runs on a worker: waits until the screen shows a dialog. */
    private static AlertDialog waitForDialog() throws InterruptedException {
        // Polls up to a minute for the newest dialog to be an AlertDialog, idling the main looper
        // between checks.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void worldsScreenExportIsHandedToTheGame() throws Exception {
        install("com.mojang.minecraftpe", "1.21.90");
        File building = saveBuilding("house", "0_0", "0 60 0 minecraft:stone\n");
        // The catalog server is started for this flow and stopped in the finally block even if an
        // assertion fails.
        CatalogServer server = CatalogServer.start();
        try {
            BuildingsTabsActivity host = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
            // The host starts the worlds screen for a result; the recorded intent is then used to
            // build that screen, so its result can be fed back to the host.
            host.startActivityForResult(placing(host, building, 1, "My House"), 8842);
            Intent request = shadowOf(host).getNextStartedActivity();
            WorldsListActivityWithEvents worlds = Robolectric.buildActivity(WorldsListActivityWithEvents.class, request).setup().get();
            settle();
            View button = worlds.findViewById(R.id.install_as_addon_btn);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            long deadline = System.currentTimeMillis() + 60_000;
            // The screen finishes itself once the export succeeds, which this loop waits for with
            // a one-minute limit.
            while (!worlds.isFinishing() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(worlds).getResultCode());
            Intent result = shadowOf(worlds).getResultIntent();

            // the import dialog names the building; its cancel button hands nothing on
            shadowOf(host).receiveResult(request, Activity.RESULT_OK, result);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("addonImportDialog")).getDialog();
            String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            assertTrue(message, message.contains("My House"));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            settle();
            // Cancelling starts no activity.
            assertNull(shadowOf(host).getNextStartedActivity());

            // opened in the game: the chooser gets the add-on through the FileProvider
            shadowOf(host).receiveResult(request, Activity.RESULT_OK, result);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("addonImportDialog")).getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            // the export's interstitial comes first; the add-on goes on when it closes
            Dialog ad = ShadowDialog.getLatestDialog();
            // The newest dialog must be a different, showing dialog; dismissing it lets the add-on
            // go on.
            assertTrue(ad != dialog && ad.isShowing());
            ad.dismiss();
            settle();
            Intent chooser = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The viewed URI must use the app's FileProvider authority, and reading it back
            // through the content resolver yields the two-pack archive.
            assertEquals("com.talderex.buildingsformcpe.provider", view.getData().getAuthority());
            Map<String, byte[]> addon = unzip(host.getContentResolver().openInputStream(view.getData()));
            assertEquals(2, addon.size());
            // Opening the add-on records a start timestamp in the handoff preferences.
            assertTrue(context.getSharedPreferences("addon_import_handoff", 0).getLong("started_at", 0L) > 0L);
        } finally {
            server.stop();
        }
    }

    private static void install(String packageName, String versionName) {
        // Only the package name and version name are set, which is what the version checks in
        // these tests read.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void gameOlderThanTheMinimumVersionIsRefused() throws Exception {
        // With no game package installed, findBestAddon reports status 7.
        assertEquals(7, AddonLocator.findBestAddon(context).status);
        // A four-part version below 1.21.90.
        install("com.mojang.minecraftpe", "1.21.80.3");
        GameCompatibility game = AddonLocator.findBestAddon(context);
        assertEquals(3, game.status);
        assertFalse(game.isSupported());
        // the worlds screen refuses the export before it starts
        File building = saveBuilding("hut", "0_0", "0 60 0 minecraft:stone\n");
        WorldsListActivityWithEvents worlds = Robolectric.buildActivity(WorldsListActivityWithEvents.class,
                placing(context, building, 1, "Hut")).setup().get();
        settle();
        worlds.findViewById(R.id.install_as_addon_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is a toast, given before any export begins.
        assertEquals(context.getString(R.string.addon_export_requires_minecraft_12190), ShadowToast.getTextOfLatestToast());
        // The view model's state stays null, so no export job was started.
        assertEquals(null, worlds.addonExportViewModel.state.getValue());
        // Installing the same package again with 1.21.90 makes the next lookup read the newer
        // version and report it as supported.
        install("com.mojang.minecraftpe", "1.21.90");
        game = AddonLocator.findBestAddon(context);
        assertTrue(game.isSupported());
        assertEquals("1.21.90", game.gameVersion);
    }
}
