package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.talderex.buildingsformcpe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job f: in the world editor (request 224) the user selects an area on the map, picks Export in the operations
 * menu, names the building and exports it: the volume is packed as a zip beside its WebP preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGlNames.class, ShadowDirectoryOpen.class})
public class EditorExportTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Picks the item id of the editor's open menu, as a tap on it does. */
    static void choose(EditorController editor, int id) {
        PopupMenu menu = editor.toolbarState.getActiveMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        EngineHarness.idle();
    }

    /** Selects the map's area between two corners (fractions of the view) and exports it as name: its volume's folder. */
    static File export(MainActivity activity, EditorController editor, float from, float to, String name) throws Exception {
        activity.findViewById(R.id.editorSelectionBtn).performClick();
        choose(editor, R.id.editorSelection2DAction);
        SelectionTool map = EngineHarness.screen(activity, SelectionTool.class);
        float w = activity.requireRendererView().getWidth(), h = activity.requireRendererView().getHeight();
        SelectAreaTest.tap(activity, w * from, h * from);
        SelectAreaTest.tap(activity, w * to, h * to);
        assertTrue(EngineHarness.frames(activity, () -> map.geometry.isReady()));
        activity.findViewById(R.id.doneBtn).performClick();
        IsometricEditorPresenter back = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        assertTrue(EngineHarness.frames(activity, () -> back.editorSession == editor && editor.isReadyForEdits()
                && editor.state.isReadyToCommit()));

        activity.getWindow().getDecorView().findViewWithTag("operations").performClick();
        choose(editor, R.id.editorExportAction);
        assertTrue(EngineHarness.frames(activity,
                () -> activity.getSupportFragmentManager().findFragmentByTag("editor_export_name") != null));
        ExportNameDialogFragment dialog =
                (ExportNameDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("editor_export_name");
        File directory = new File(dialog.requireArguments().getString("directory"));
        dialog.input.setText(name);
        dialog.saveButton.performClick();
        assertTrue(EngineHarness.frames(activity, () -> !dialog.isAdded()));
        return directory;
    }

    @Test
    public void aSelectionIsExportedAsAZipWithItsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File world = SelectAreaTest.world(folder.getRoot(), app, -4, 3, -4, 3);
        MainActivity activity = EngineHarness.start(EngineHarness.intent(EditorMode.WORLD_EDITING)
                .putExtra("pathToMinecraftWorld", world.getPath()).putExtra("worldFolderName", world.getName())).get();
        IsometricEditorPresenter presenter = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        EditorController editor = activity.editorController;
        assertTrue(EngineHarness.frames(activity, () -> presenter.editorSession == editor && editor.isReadyForEdits()));
        File directory = export(activity, editor, 0.48f, 0.52f, "Tower");

        File[] zips = directory.listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, zips.length);
        String id = zips[0].getName().replace(".zip", "");
        try (ZipFile zip = new ZipFile(zips[0])) {
            List<String> entries = new ArrayList<>();
            for (ZipEntry entry : Collections.list(zip.entries())) entries.add(entry.getName());
            // the selection's blocks, as read from the world: a chunk file a chunk
            assertTrue(entries.toString(), entries.contains(id + "/0_0"));
        }
        byte[] preview = java.nio.file.Files.readAllBytes(new File(directory, "preview.webp").toPath());
        assertEquals("RIFF", new String(preview, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(preview, 8, 4, "US-ASCII"));
    }

    /** The saved building's card in My buildings on the main screen. */
    private static View card(com.talderex.buildingsformcpe.BuildingsTabsActivity main, String name) {
        androidx.recyclerview.widget.RecyclerView list =
                com.talderex.buildingsformcpe.MainScreenCatalogTest.find(main.getCurrentFragment().getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) card.findViewById(R.id.building_name)).getText())) return card;
        }
        throw new AssertionError("no card of " + name);
    }

    /** Taps a card's button on the main screen, and closes the interstitial if one shows: the activity it starts. */
    private static Intent tap(com.talderex.buildingsformcpe.BuildingsTabsActivity main, String name, int button)
            throws Exception {
        card(main, name).findViewById(button).performClick();
        com.talderex.buildingsformcpe.MainScreenCatalogTest.settle();
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        if (ad.isShowing() && !(ad instanceof android.app.ProgressDialog)) {
            ad.dismiss();
            com.talderex.buildingsformcpe.MainScreenCatalogTest.settle();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Job f, to its end: two areas saved in the editor (from the main screen's World editor) open from My buildings in
     * the viewer, each with its own bounds and blocks;
     * one is placed into another world; a saved file whose chunks are damaged is refused, and its dialogs close.
     */
    @Test
    public void savedAreasOpenFromMyBuildingsAndOneIsPlacedIntoAnotherWorld() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> editing = WorldEditorTest.openEditor(-20, 19);
        MainActivity activity = editing.get();
        EditorController editor = activity.editorController;
        Map<String, File> volumes = new LinkedHashMap<>();
        volumes.put("Stone Terrace", export(activity, editor, 0.48f, 0.52f, "Stone Terrace"));
        volumes.put("Brick Tower Plot", export(activity, editor, 0.42f, 0.56f, "Brick Tower Plot"));
        // the editor is left: its window loses the focus, which takes its hints (and their pulsing ring) away
        editing.windowFocusChanged(false).pause().stop().destroy();

        com.talderex.buildingsformcpe.BuildingsTabsActivity main =
                Robolectric.buildActivity(com.talderex.buildingsformcpe.BuildingsTabsActivity.class).setup().get();
        com.talderex.buildingsformcpe.MainScreenCatalogTest.settle();
        for (Map.Entry<String, File> saved : volumes.entrySet()) {
            Intent review = tap(main, saved.getKey(), R.id.eye_btn);
            assertEquals(EditorMode.REVIEWING, review.getSerializableExtra("mode"));
            ActivityController<MainActivity> viewing = EngineHarness.start(review);
            Building building = EngineHarness.screen(viewing.get(), BuildingViewerScreen.class).building;
            // the volume's bounds: x, x, z, z, bottom, top, then its chunk origin's x and z
            JSONArray b = new JSONObject(new String(java.nio.file.Files.readAllBytes(
                    new File(saved.getValue(), "volume.json").toPath()), "UTF-8")).getJSONArray("bounds");
            assertArrayEquals(saved.getKey(), new int[] {b.getInt(0) - b.getInt(6), b.getInt(1) - b.getInt(6), 60,
                    b.getInt(2) - b.getInt(7), b.getInt(3) - b.getInt(7)}, new int[] {building.minX(), building.maxX(),
                    building.getMinY(), building.minZ(), building.maxZ()});
            // its blocks: the world's three layers of stone under each of its columns
            assertEquals(saved.getKey(), (b.getInt(1) - b.getInt(0) + 1) * (b.getInt(3) - b.getInt(2) + 1) * 3,
                    BuildingPlacer.nativeBuildingBlocks(building.nativeHandle).length / 4);
            viewing.pause().stop().destroy();
        }

        // Download: in the worlds list a new world is made for it, and the engine opens on it
        Intent download = tap(main, "Brick Tower Plot", R.id.save_btn);
        assertEquals(EditorMode.PLACING, download.getSerializableExtra("mode"));
        com.talderex.buildingsformcpe.WorldsListActivityWithEvents worlds =
                com.talderex.isometricviewer.WorldsScreenTest.open(download);
        com.talderex.isometricviewer.WorldsScreenTest.createWorld(worlds, "Other World", "1");
        Intent placing = shadowOf(worlds).getNextStartedActivityForResult().intent;
        MainActivity placer = EngineHarness.start(placing).get();
        BuildingPlacer2 screen = EngineHarness.screen(placer, BuildingPlacer2.class);
        assertTrue(EngineHarness.frames(placer, () -> screen.placement != null));
        View install = placer.findViewById(R.id.doneBtn);
        int[] placed = BuildingPlacer.placedBlocks(screen.building, screen.placement,
                BuildingPlacer.nativeBuildingBlocks(screen.building.nativeHandle));
        assertTrue(placed.length > 0);
        install.performClick();
        // the placing ends and lets the world go; its blocks are read back from the world opened again
        assertTrue(EngineHarness.frames(placer, () -> placer.isFinishing() && placer.worldShutdown.isCompleted()));
        World other = World.open(new File(placing.getStringExtra("pathToMinecraftWorld")), Dimension.OVERWORLD, false);
        for (int i = 0; i < placed.length; i += 4) {
            assertTrue(other.heightAt(placed[i], placed[i + 2]) > placed[i + 1]);
        }
        other.dispose(false);

        // the other saved file damaged: its chunk files emptied; Preview refuses it, and Close leaves no dialog up
        String id = volumes.get("Stone Terrace").listFiles((dir, name) -> name.endsWith(".zip"))[0].getName();
        File archive = new File(app.getFilesDir(), "array/" + id);
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(archive)) {
            for (ZipEntry entry : Collections.list(zip.entries())) entries.add(entry.getName());
        }
        try (ZipOutputStream zip = new ZipOutputStream(new java.io.FileOutputStream(archive))) {
            for (String entry : entries) zip.putNextEntry(new ZipEntry(entry));
        }
        shadowOf(main).clearNextStartedActivities();
        card(main, "Stone Terrace").findViewById(R.id.eye_btn).performClick();
        com.talderex.buildingsformcpe.MainScreenCatalogTest.settle();
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        refusal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refusal.isShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
