/*
 * Starts MainActivity through EngineHarness with a two-block building file and, for the world
 * modes, a temporary world folder, then draws frames until the expected screen comes up. Other
 * tests drive the renderer on its GL thread directly: a camera action's projection, and a screen
 * swapped while its frame runs. Further tests cover the building editor's cached base, placement
 * journals left half done, and a dimension change in the placement settings. Each test builds its
 * own worlds in a temporary folder, so no test depends on another's files.
 */
package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.talderex.buildingsformcpe.R;

import app.actions.UiActionFunction;

import com.talderex.isometricviewer.Utils.LevelDB.DB;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job a: the engine starts and loads its world in each mode the catalog and the worlds list start it in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlNames.class)
public class EngineStartTest {
    /**
     * Each test gets fresh folders, removed after it ends.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A world folder as the game keeps it: level.dat from the bundled skeleton and a LevelDB db/. */
    private File world(String name) throws Exception {
        assertTrue(MainActivity.nativeLibraryLoaded); // the app loads the native library with the engine's host
        File world = folder.newFolder(name);
        FileOps.copyAsset(app, new File(world, "level.dat"), "world_skeleton/level.dat");
        new File(world, "db").mkdir();
        // Opened on the world folder and closed right away, so the test holds no handle on the
        // world it gives the engine.
        DB db = new DB(app);
        db.open(world.getPath());
        db.close();
        return world;
    }

    private Intent intent(EditorMode mode, File world) throws Exception {
        File dir = folder.newFolder();
        // Bounds 0..3 in x, 0..2 in y, 0..1 in z; the block at (3, 2, 1) is the one whose top the
        // building editor test reads as height 3 at (3, 1).
        EngineHarness.buildingFile(dir, "blocks", new int[] {0, 0, 0, 3, 2, 1}, new int[][] {{0, 0, 0, 1}, {3, 2, 1, 5}});
        Intent intent = EngineHarness.intent(mode).putExtra("filePath", dir.getPath()).putExtra("fileName", "blocks");
        // A null world leaves out the world extras, as the reviewing and building editing starts
        // do.
        return world == null ? intent
                : intent.putExtra("pathToMinecraftWorld", world.getPath()).putExtra("worldFolderName", world.getName());
    }

    @Test
    public void eachModeOpensItsScreenOnItsWorld() throws Exception {
        MainActivity review = EngineHarness.start(intent(EditorMode.REVIEWING, null)).get();
        EngineHarness.screen(review, BuildingViewerScreen.class);
        // Reviewing opens the building alone, with no world.
        assertEquals(null, review.currentWorld);

        File world = world("Place");
        MainActivity place = EngineHarness.start(intent(EditorMode.PLACING, world)).get();
        BuildingPlacer2 placing = EngineHarness.screen(place, BuildingPlacer2.class);
        assertEquals(world, placing.world.folder);
        assertEquals("renderer_presented", place.startupStage);

        MainActivity select = EngineHarness.start(intent(EditorMode.SELECTING, world("Select"))).get();
        SelectionTool selecting = EngineHarness.screen(select, SelectionTool.class);
        // The selection tool opens its world as a 2D map.
        assertTrue(selecting.world.is2D);

        MainActivity edit = EngineHarness.start(intent(EditorMode.WORLD_EDITING, world("Edit"))).get();
        EngineHarness.screen(edit, IsometricEditorPresenter.class);
        // World editing opens its world writable.
        assertFalse(edit.currentWorld.readOnly);

    }

    @Test
    public void theCameraLeavingOrthographicAtFieldOfView67ProjectsInPerspective() throws Exception {
        MainActivity review = EngineHarness.start(intent(EditorMode.REVIEWING, null)).get();
        float[][] shownAndBuilt = new float[2][];
        EngineHarness.onGlThread(review, renderer -> {
            Camera camera = renderer.camera;
            camera.orthographic = true;
            camera.fovDegrees = 67f;
            camera.updateProjection();
            // Its result is compared with a projection built afresh from the same camera fields.
            new UiActionFunction(12).invoke(renderer);
            // Cloned because the later updateProjection may write into the same array, which would
            // make the comparison pass trivially.
            shownAndBuilt[0] = camera.projection.values.clone();
            camera.updateProjection();
            shownAndBuilt[1] = camera.projection.values;
        });
        // A delta of 0 demands that each value match exactly.
        assertArrayEquals(shownAndBuilt[1], shownAndBuilt[0], 0f);
    }

    /** A screen whose frame takes a while; it notes whether it is released while its update runs. */
    static final class SlowScreen implements EngineScreen {
        /**
         * Released once update has begun, so the test knows the frame is in progress.
         */
        final CountDownLatch updating = new CountDownLatch(1);
        /**
         * Volatile because update runs on the GL thread while release may be called from another
         * thread.
         */
        volatile boolean inUpdate, releasedMidUpdate;
        @Override public boolean isReady() { return false; }
        /**
         * Or-ed in, so a release during any update stays recorded after inUpdate goes back to
         * false.
         */
        @Override public void release() { releasedMidUpdate |= inUpdate; }
        @Override public void dispose() {}
        @Override public void attach(MainActivity activity) {}
        @Override public void update(float delta, EngineRenderer frame) {
            inUpdate = true;
            updating.countDown();
            try {
                // Keeps the frame running long enough for the UI thread to replace the screen
                // meanwhile.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            inUpdate = false;
        }
        @Override public void initialize() {}
        @Override public Object load(Continuation<? super kotlin.Unit> continuation) { return kotlin.Unit.INSTANCE; }
        @Override public boolean onTouch(MotionEvent event, EngineRenderer frame) { return false; }
        @Override public void pause() {}
        @Override public void resume() {}
    }

    @Test
    public void aScreenReplacedWhileItsFrameIsDrawnIsReleasedOnlyAfterTheFrame() throws Exception {
        MainActivity review = EngineHarness.start(intent(EditorMode.REVIEWING, null)).get();
        EngineHarness.screen(review, BuildingViewerScreen.class);
        EngineRenderer renderer = review.requireRendererView().getRenderer();
        SlowScreen slow = new SlowScreen();
        renderer.setScreen(slow, review);
        EngineHarness.onGlThread(review, r -> {}); // the GL thread takes the new screen over
        // Queued without waiting, so the test can act while the frame runs.
        review.requireRendererView().queueEvent(() -> renderer.onDrawFrame(EngineHarness.GL));
        assertTrue(slow.updating.await(10, TimeUnit.SECONDS));
        renderer.setScreen(new SlowScreen(), review); // the UI thread moves on while the frame runs
        // GL events run in order, so this empty step returns only after the slow frame and
        // whatever the renderer does next on that thread.
        EngineHarness.onGlThread(review, r -> {});
        assertFalse(slow.releasedMidUpdate);
    }

    @Test
    public void theBuildingEditorImportsItsBuildingOnceAndStartsFromTheCachedBaseAfterwards() throws Exception {
        MainActivity first = EngineHarness.start(intent(EditorMode.BUILDING_EDITING, null)).get();
        EngineHarness.screen(first, IsometricEditorPresenter.class);
        // The first session finds no cached base and imports the building's single section.
        assertFalse(first.editorController.session.getState().getBoolean("buildingBaseCacheHit"));
        assertEquals(1, first.editorController.session.getState().getInt("buildingImportedSections"));
        assertEquals(3f, first.currentWorld.heightAt(3f, 1f), 0f); // one above the building's block at y 2

        // another session on the same building: its world is the base that the first import cached
        MainActivity second = EngineHarness.start(intent(EditorMode.BUILDING_EDITING, null)).get();
        EngineHarness.screen(second, IsometricEditorPresenter.class);
        assertTrue(second.editorController.session.getState().getBoolean("buildingBaseCacheHit"));
        assertEquals(3f, second.currentWorld.heightAt(3f, 1f), 0f);
    }

    /** A placement journal left by an earlier process that died while it wrote into world. */
    private File interruptedPlacement(File world, File backup) throws Exception {
        String id = UUID.randomUUID().toString();
        // A random id keeps journals of different tests apart; mkdirs fails if the folder already
        // exists.
        File operation = new File(PlacementRecovery.recoveryDir(app.getNoBackupFilesDir()), "operation-" + id);
        assertTrue(operation.mkdirs());
        // Paths are canonical, as recovery compares them with the world it opens.
        PlacementRecovery.writeMetadata(new PlacementJournal(operation, id, "earlier-process", world.getCanonicalPath(),
                backup.getCanonicalPath(), true, System.currentTimeMillis()));
        // Marker order: PREPARED, then MUTATING, the state of a process that died while writing.
        PlacementRecovery.publishMarker(operation, "PREPARED");
        PlacementRecovery.publishMarker(operation, "MUTATING");
        PlacementRecovery.inFlightTask.set(null); // the next start is a new process: its recovery has not run yet
        return operation;
    }

    @Test
    public void aPlacementLeftHalfDoneIsRolledBackAtTheNextStart() throws Exception {
        File world = world("Half placed");
        File backup = new File(new File(app.getCacheDir(), "fast_backups"), world.getName());
        // The backup is taken before the journal and before half-written is added, so a rollback
        // must remove that file.
        FileOps.copyRecursively(world, backup, null);
        File operation = interruptedPlacement(world, backup);
        Files.write(new File(world, "db/half-written").toPath(), new byte[] {1, 2, 3});

        MainActivity place = EngineHarness.start(intent(EditorMode.PLACING, world)).get();
        EngineHarness.screen(place, BuildingPlacer2.class);
        // After recovery the world matches the backup: the stray file is gone, level.dat remains,
        // and the journal and backup are deleted.
        assertFalse(new File(world, "db/half-written").exists());
        assertTrue(new File(world, "level.dat").isFile());
        assertFalse(operation.exists());
        assertFalse(backup.exists());
    }

    @Test
    public void aWorldWhoseHalfDonePlacementCannotBeRolledBackIsNotOpened() throws Exception {
        File world = world("Lost backup");
        // The backup path is never created, so the rollback has nothing to restore from.
        interruptedPlacement(world, new File(new File(app.getCacheDir(), "fast_backups"), "gone"));

        MainActivity place = EngineHarness.start(intent(EditorMode.PLACING, world)).get();
        // The activity ends itself instead of showing a screen.
        assertTrue(EngineHarness.frames(place, place::isFinishing));
        assertEquals(MainActivity.RESULT_FAILED, shadowOf(place).getResultCode());
        assertEquals("interrupted_placement_recovery_failed",
                shadowOf(place).getResultIntent().getStringExtra("world_error_reason"));
        // No world was opened.
        assertEquals(null, place.currentWorld);
    }

    @Test
    public void theNetherChosenInThePlacementsSettingsReopensTheWorldThereWithThePlacementAtAnEighth() throws Exception {
        MainActivity place = EngineHarness.start(intent(EditorMode.PLACING, world("Portal"))).get();
        BuildingPlacer2 overworld = EngineHarness.screen(place, BuildingPlacer2.class);
        assertTrue(EngineHarness.frames(place, () -> overworld.placement != null));
        SceneCamera placement = overworld.placement;
        // Bounds on the overworld, kept to compare with those after the switch.
        PlacementBounds before = placement.computeBounds(overworld.building);

        place.findViewById(R.id.placementSettingsBtn).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // the dimension is among the advanced settings
        settings.findViewById(R.id.psAdvanced).performClick();
        RadioGroup dimensions = settings.findViewById(R.id.psDimension);
        ((RadioButton) dimensions.findViewWithTag("nether")).performClick();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's button handler and what it posts on the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The world is reopened as a new BuildingPlacer2 session; the old one must not pass.
        assertTrue(EngineHarness.frames(place, () -> place.getSession() instanceof BuildingPlacer2 && place.getSession() != overworld));
        BuildingPlacer2 nether = (BuildingPlacer2) place.getSession();
        assertEquals(Dimension.NETHER, nether.world.dimension);
        PlacementBounds after = nether.placement.computeBounds(nether.building);
        // Overworld coordinates are divided by 8 in the nether: a minX of 80 becomes 10, within
        // 0.01.
        assertEquals(before.minX / 8f, after.minX, 0.01f);
        assertEquals(before.minZ / 8f, after.minZ, 0.01f);
    }
}
