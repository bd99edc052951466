package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.Utils.LevelDB.DB;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Job c: a building placed into a world, as the worlds list starts the engine for an install (request 8842). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlNames.class)
public class PlaceBuildingTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A world folder as the game keeps it: level.dat from the bundled skeleton and a LevelDB db/. */
    private File world() throws Exception {
        assertTrue(MainActivity.nativeLibraryLoaded); // the app loads the native library with the engine's host
        File world = folder.newFolder("My World");
        FileOps.copyAsset(app, new File(world, "level.dat"), "world_skeleton/level.dat");
        new File(world, "db").mkdir();
        DB db = new DB(app);
        db.open(world.getPath());
        db.close();
        return world;
    }

    /** The install's intent: the catalog's building (4 x 3 x 2 blocks) and the world the worlds list picked. */
    private Intent placing(File world) throws Exception {
        File dir = folder.newFolder("building");
        EngineHarness.buildingFile(dir, "blocks", new int[] {0, 0, 0, 3, 2, 1},
                new int[][] {{0, 0, 0, 1}, {3, 2, 1, 5}});
        return EngineHarness.intent(EditorMode.PLACING).putExtra("pathToMinecraftWorld", world.getPath())
                .putExtra("worldFolderName", world.getName()).putExtra("filePath", dir.getPath()).putExtra("fileName", "blocks");
    }

    private static File[] journals(MainActivity activity) {
        File[] operations = PlacementRecovery.recoveryDir(activity.getNoBackupFilesDir()).listFiles();
        return operations == null ? new File[0] : operations;
    }

    @Test
    public void placedIn2DReviewedAndInstalled() throws Exception {
        app.getSharedPreferences("dimensionPrefs", 0).edit().putBoolean("placing2d", true).commit();
        File folder = world();
        MainActivity activity = EngineHarness.start(placing(folder)).get();
        PlacingScreen2D placing = EngineHarness.screen(activity, PlacingScreen2D.class);
        assertTrue(EngineHarness.frames(activity, () -> placing.placement != null));
        SceneCamera placement = placing.placement;
        // held, the forward arrow moves the building a block at a time
        float startX = placement.offsetX;
        View forward = activity.findViewById(R.id.forwardBtn);
        forward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        assertTrue(EngineHarness.frames(activity, () -> placement.offsetX >= startX + 32f));
        forward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0));
        activity.findViewById(R.id.buildingRotateBtn).performClick();
        assertEquals(90f, placement.rotation, 0f);
        // the mirror asks for its axis
        activity.findViewById(R.id.buildingMirrorBtn).performClick();
        PopupMenu axes = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(axes).getOnMenuItemClickListener().onMenuItemClick(axes.getMenu().getItem(Axis.X.ordinal()));
        assertTrue(EngineHarness.frames(activity, () -> placement.mirror));
        activity.findViewById(R.id.doneBtn).performClick();

        FinalReviewScreen review = EngineHarness.screen(activity, FinalReviewScreen.class);
        View install = activity.findViewById(R.id.doneBtn);
        assertTrue(EngineHarness.frames(activity, install::isEnabled));
        int[] placed = BuildingPlacer.placedBlocks(review.building, placement,
                BuildingPlacer.nativeBuildingBlocks(review.building.nativeHandle));
        assertEquals(8, placed.length);
        install.performClick();
        // the placing ends with its result, and the world is let go
        assertTrue(EngineHarness.frames(activity, () -> activity.isFinishing() && activity.worldShutdown.isCompleted()));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // each block of the building stands where the turned placement puts it
        World world = World.open(folder, Dimension.OVERWORLD, false);
        for (int i = 0; i < placed.length; i += 4) {
            assertTrue(Arrays.toString(placed), world.heightAt(placed[i], placed[i + 2]) > placed[i + 1]);
        }
        world.dispose(false);
        // the write committed: its journal is closed and its backup dropped
        assertEquals(0, journals(activity).length);
        File[] backups = new File(activity.getCacheDir(), "fast_backups").listFiles();
        assertTrue(backups == null || backups.length == 0);
    }

    @Test
    public void aPlacementWhoseBackupCannotBeMadeWritesNothing() throws Exception {
        File world = world();
        // no room for the fast backup: the placement refuses to write without one
        assertTrue(new File(app.getCacheDir(), "fast_backups").createNewFile());
        MainActivity activity = EngineHarness.start(placing(world)).get();
        BuildingPlacer2 placing = EngineHarness.screen(activity, BuildingPlacer2.class);
        assertTrue(EngineHarness.frames(activity, () -> placing.placement != null));
        // the height buttons raise the building a block a press
        float startY = placing.placement.offsetY;
        View up = activity.findViewById(R.id.buildingUpBtn);
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0));
        assertEquals(startY + 32f, placing.placement.offsetY, 0f);
        View install = activity.findViewById(R.id.doneBtn);
        install.performClick();
        assertTrue(EngineHarness.frames(activity, () -> install.isEnabled() && placing.placer == null));

        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        int[] placed = BuildingPlacer.placedBlocks(placing.building, placing.placement,
                BuildingPlacer.nativeBuildingBlocks(placing.building.nativeHandle));
        for (int i = 0; i < placed.length; i += 4) {
            assertEquals(world.getPath(), activity.currentWorld.minY, activity.currentWorld.heightAt(placed[i], placed[i + 2]), 0f);
        }
        assertEquals(0, journals(activity).length);
    }

    /** The rule the write rests on: where each block of the building lands for a placement. */
    @Test
    public void aTurnKeepsTheBuildingsMiddleAMirrorFlipsItAndTheCropLeavesLayersOut() throws Exception {
        assertTrue(MainActivity.nativeLibraryLoaded);
        Building building = Building.open(EngineHarness.buildingFile(folder.newFolder(), "blocks",
                new int[] {0, 0, 0, 3, 2, 1}, new int[][] {{0, 0, 0, 1}, {3, 2, 1, 5}}));
        try {
            int[] blocks = BuildingPlacer.nativeBuildingBlocks(building.nativeHandle);
            SceneCamera placement = new SceneCamera();
            // about the middle of its 4 x 2 footprint, a quarter turn, two blocks up
            placement.positionX = 64f;
            placement.positionZ = 32f;
            placement.rotation = 90f;
            placement.offsetY = 64f;
            assertArrayEquals(new int[] {2, 2, -1, 1, 1, 4, 2, 5}, BuildingPlacer.placedBlocks(building, placement, blocks));
            placement.rotation = 0f;
            placement.mirror = true;
            assertArrayEquals(new int[] {3, 2, 0, 1, 0, 4, 1, 5}, BuildingPlacer.placedBlocks(building, placement, blocks));
            placement.setCrop(building, 1, 2);
            assertArrayEquals(new int[] {0, 4, 1, 5}, BuildingPlacer.placedBlocks(building, placement, blocks));
        } finally {
            building.dispose(false);
        }
    }

    /** The world editor's paste preview raised to offsetBlocks above the building's place, then its install tapped. */
    private Dialog installPreviewAt(MainActivity activity, BuildingPlacer2 preview, float offsetBlocks) throws Exception {
        EngineHarness.onGlThread(activity, renderer -> {
            preview.offsetY = offsetBlocks * 32f;
            preview.pushPlacement();
        });
        activity.findViewById(R.id.doneBtn).performClick();
        assertTrue(EngineHarness.frames(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPasteOutOfTheWorldsHeightIsInstalledOnlyPastTheWarningAndOnlyWhenPartOfItFits() throws Exception {
        MainActivity activity = EngineHarness.start(EngineHarness.intent(EditorMode.WORLD_EDITING)
                .putExtra("pathToMinecraftWorld", world().getPath())).get();
        EngineHarness.screen(activity, IsometricEditorPresenter.class);
        EditorController editor = activity.editorController;
        // a copied selection: its blocks (4 x 3 x 2) and bounds, shown to place as the editor's paste preview
        File dir = folder.newFolder("volume");
        EngineHarness.buildingFile(dir, "blocks", new int[] {0, 0, 0, 3, 2, 1}, new int[][] {{0, 0, 0, 1}, {3, 2, 1, 5}});
        EditorVolume volume = new EditorVolume(dir, new int[] {0, 3, 0, 1, 0, 2, 0, 0}, new JSONObject(), editor.world.maxY, null);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, done) -> editor.openVolume(volume, false, null, done));
        BuildingPlacer2 preview = EngineHarness.screen(activity, BuildingPlacer2.class);
        int top = editor.world.maxY;

        // its top layers above the world: the warning offers to install what fits
        AlertDialog clipped = (AlertDialog) installPreviewAt(activity, preview, top - 2);
        assertEquals(activity.getString(R.string.editor_install_anyway),
                clipped.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clipped.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // wholly above it: nothing to install, only cancel
        AlertDialog outside = (AlertDialog) installPreviewAt(activity, preview, top + 5);
        assertTrue(outside != clipped);
        assertEquals(View.GONE, outside.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }
}
