/*
 * Runs the add-on export end to end under Robolectric, with ShadowGlNames supplying GL object
 * names so the viewer's meshes get buffers. The test installs a game package, writes a one-chunk
 * building of oak planks whose ids come from the palette asset, and starts the engine activity in
 * reviewing mode on it. It then clicks the add-on button and waits for the activity to finish.
 * Finally it checks the returned intent and opens the .mcaddon, which must hold exactly two packs,
 * to find oak planks in the behavior pack's first tile.
 */
package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.talderex.buildingsformcpe.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The add-on export from the building viewer's add-on button (ClickRouter kind 1), as the catalog starts a review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlNames.class)
public class ViewerAddonExportTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewerExportsTheBuildingAndHandsItBack() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        game.versionName = "1.21.90";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        // the engine's building file names its blocks by the ids of the palette asset
        JSONArray palette = new JSONObject(new String(RuntimeEnvironment.getApplication().getAssets().open("palette.json").readAllBytes(),
                StandardCharsets.UTF_8)).getJSONArray("palette");
        // Stays 0 if the palette has no minecraft:oak_planks entry; with several matches the last
        // one wins.
        int planks = 0;
        for (int i = 0; i < palette.length(); i++) {
            if (palette.getJSONObject(i).getString("name").equals("minecraft:oak_planks")) planks = palette.getJSONObject(i).getInt("id");
        }
        File dir = folder.newFolder();
        EngineHarness.buildingFile(dir, "blocks", new int[] {0, 0, 0, 3, 4, 3}, new int[][] {{0, 0, 0, planks}, {1, 4, 1, planks}});
        // The display name set here must come back in the result intent and, with its space turned
        // into an underscore, prefix the add-on's file name.
        Intent intent = EngineHarness.intent(EditorMode.REVIEWING).putExtra("filePath", dir.getPath()).putExtra("fileName", "blocks")
                .putExtra("chunksOnX", 1).putExtra("chunksOnY", 1).putExtra("buildingDisplayName", "Tiny House");
        MainActivity activity = EngineHarness.start(intent).get();
        EngineHarness.screen(activity, BuildingViewerScreen.class);
        // The button is clicked only after the startup stage reaches review_screen_ready; frames
        // reports whether the condition held in time.
        assertTrue(EngineHarness.frames(activity, () -> "review_screen_ready".equals(activity.startupStage)));

        View button = activity.findViewById(R.id.reviewInstallAddonBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // the export runs on a worker; the viewer shows its progress, then returns the add-on
        assertTrue(EngineHarness.frames(activity, activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("addonExportReady", false));
        assertEquals("Tiny House", result.getStringExtra("addonExportDisplayName"));
        File addon = new File(result.getStringExtra("addonExportPath"));
        assertTrue(addon.getName(), addon.getName().startsWith("Tiny_House_") && addon.getName().endsWith(".mcaddon"));
        // Stays null if no behavior pack entry ends in tile_0000.mcstructure, so the last check
        // then throws a NullPointerException instead of failing an assertion.
        String tile = null;
        try (ZipFile zip = new ZipFile(addon)) {
            assertEquals(2, zip.size());
            for (ZipEntry pack : java.util.Collections.list(zip.entries())) {
                // Only the behavior pack is read as a nested zip; the other of the two packs is
                // skipped.
                if (!pack.getName().endsWith("_BP.mcpack")) continue;
                try (ZipInputStream behavior = new ZipInputStream(zip.getInputStream(pack))) {
                    for (ZipEntry entry; (entry = behavior.getNextEntry()) != null; ) {
                        // ISO-8859-1 maps each byte to one char, so the binary structure can be
                        // searched for the block name as text.
                        if (entry.getName().endsWith("tile_0000.mcstructure")) tile = new String(behavior.readAllBytes(), StandardCharsets.ISO_8859_1);
                    }
                }
            }
        }
        assertTrue(tile.contains("minecraft:oak_planks"));
    }
}
