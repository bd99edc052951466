package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.talderex.buildingsformcpe.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/**
 * Job e: the world editor (request 224) on a small world: an empty hotbar slot opens the block picker, the block
 * picked there is placed where the scene is tapped, undo takes it away, and save writes the world back to the game's folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGlNames.class, ShadowDirectoryOpen.class})
public class WorldEditorTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The sum of the column heights of the world's stone block (x and z -4 to 3). */
    static float heights(World world) {
        float sum = 0;
        for (int x = -4; x <= 3; x++) for (int z = -4; z <= 3; z++) sum += world.heightAt(x, z);
        return sum;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((Button) view).getText()))) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap in the middle of the scene. */
    static void tapCentre(MainActivity activity) {
        View scene = activity.requireRendererView();
        long now = SystemClock.uptimeMillis();
        float x = scene.getWidth() / 2f, y = scene.getHeight() / 2f;
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<MainActivity> openEditor(int min, int max) throws Exception {
        return openEditor(min, max, false);
    }

    /** The world of the game's worlds folder that the last openEditor(min, max, true) opened. */
    static File gameWorld;

    /**
     * The world editor as a user opens it: the main screen's World editor button, then in the worlds list the app's one
     * world (SelectAreaTest.world's stone, x and z min to max), or when tree the world of the game's worlds folder kept
     * through the folder picker first (the main screen's add button; the same stone put in it), the ad before the editor closed; the editor, ready.
     */
    static ActivityController<MainActivity> openEditor(int min, int max, boolean tree) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!tree) SelectAreaTest.world(new File(app.getExternalFilesDir(null), "tempWorlds"), app, min, max, min, max);
        else {
            gameWorld = com.talderex.isometricviewer.WorldsScreenTest.pickTheGamesWorldsFolder(com.talderex.isometricviewer.WorldsScreenTest
                    .open(com.talderex.isometricviewer.WorldsScreenTest.worldsEntry()), true);
            FileOps.deleteRecursively(new File(gameWorld, "db"));
            File stone = SelectAreaTest.world(Files.createTempDirectory("stone").toFile(), app, min, max, min, max);
            assertTrue(new File(stone, "db").renameTo(new File(gameWorld, "db")));
        }
        com.talderex.buildingsformcpe.AdsSingleton.initAdsSdk(app);
        ActivityController<com.talderex.buildingsformcpe.BuildingsTabsActivity> main =
                Robolectric.buildActivity(com.talderex.buildingsformcpe.BuildingsTabsActivity.class).setup();
        main.get().worldEditorButton.performClick();
        ActivityController<com.talderex.buildingsformcpe.WorldsListActivityWithEvents> list = Robolectric.buildActivity(
                com.talderex.buildingsformcpe.WorldsListActivityWithEvents.class, shadowOf(main.get()).getNextStartedActivityForResult().intent);
        main.pause().stop(); // the worlds list covers it
        com.talderex.buildingsformcpe.WorldsListActivityWithEvents worlds = list.setup().get();
        com.talderex.isometricviewer.WorldsScreenTest.settle(() -> worlds.worldScanState != null && worlds.worldScanState.finished);
        ListView items = worlds.findViewById(R.id.worldList);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        com.talderex.isometricviewer.WorldsScreenTest.awaitAd(before).dismiss();
        com.talderex.isometricviewer.WorldsScreenTest.settle(() -> shadowOf(worlds).peekNextStartedActivityForResult() != null);
        Intent editing = shadowOf(worlds).getNextStartedActivityForResult().intent;
        list.pause().stop(); // the editor covers it
        ActivityController<MainActivity> controller = EngineHarness.start(editing);
        controller.windowFocusChanged(true); // the system gives the shown activity's window the focus
        MainActivity activity = controller.get();
        IsometricEditorPresenter presenter = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        EditorController editor = activity.editorController;
        assertTrue(EngineHarness.frames(activity, () -> presenter.editorSession == editor && editor.isReadyForEdits()));
        return controller;
    }

    /** The world the editor opened, as the worlds list holds it. */
    static File world() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tempWorlds/world");
    }

    /** The editor's save, once it says it saved. */
    static void save(MainActivity activity) throws Exception {
        activity.getWindow().getDecorView().findViewWithTag("save").performClick();
        assertTrue(EngineHarness.frames(activity, () -> !activity.editorController.operationPending && RuntimeEnvironment
                .getApplication().getString(R.string.editor_saved).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The blocks of chunks c0 to c1 (x and z) of a world, read back as the editor reads a volume: "x y z" to name. */
    static Map<String, String> blocks(File world, int c0, int c1) throws Exception {
        File dir = Files.createTempDirectory("blocks").toFile();
        int chunks = (c1 - c0 + 1) * (c1 - c0 + 1);
        ByteBuffer mask = ByteBuffer.allocate(8 + 40 * chunks).putInt(1162695473).putInt(chunks);
        for (int cx = c0; cx <= c1; cx++) for (int cz = c0; cz <= c1; cz++) mask.putInt(cx).putInt(cz)
                .putLong(-1).putLong(-1).putLong(-1).putLong(-1);
        Files.write(new File(dir, "mask.bin").toPath(), mask.array());
        World open = World.open(world, Dimension.OVERWORLD, false);
        try {
            assertTrue(EditorNative.readVolume(open.nativeHandle, new File(dir, "mask.bin").getPath(), dir.getPath(), 0, 255,
                    new EditorReadProgress(p -> null)) >= 0);
        } finally {
            open.dispose(true);
            while (open.shutdownJob != null && open.shutdownJob.isActive()) Thread.sleep(10);
        }
        Map<String, String> blocks = new HashMap<>();
        for (File chunk : new File(dir, "blocks").listFiles()) {
            String[] c = chunk.getName().split("_");
            for (String line : Files.readAllLines(chunk.toPath())) {
                String[] b = line.split(" ");
                blocks.put(((c0 + Integer.parseInt(c[0])) * 16 + Integer.parseInt(b[0])) + " " + b[1] + " "
                        + ((c0 + Integer.parseInt(c[1])) * 16 + Integer.parseInt(b[2])), b[3]);
            }
        }
        return blocks;
    }

    /** In the block picker that is open, the grid's block key, then the button labelled button. */
    static void pick(MainActivity activity, String key, String button) throws Exception {
        BlocksPickerDialog picker = (BlocksPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("editor_blocks");
        View content = picker.requireDialog().getWindow().getDecorView();
        GridView grid = find(content, GridView.class, null);
        assertTrue(EngineHarness.frames(activity, () -> !picker.getModel().optBoolean("preparing") && grid.getAdapter().getCount() > 0));
        int row = 0;
        while (!("material:" + key).equals(grid.getAdapter().getView(row, null, grid).getTag())) row++;
        grid.performItemClick(null, row, row);
        find(content, Button.class, button).performClick();
        EngineHarness.idle();
    }

    @Test
    public void aPickedBlockIsPlacedUndoneAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = openEditor(-4, 3).get();
        EditorController editor = activity.editorController;
        float base = heights(editor.world);
        assertEquals(64 * 63f, base, 0f);
        // the user turns the view down onto the small world below
        EngineHarness.onGlThread(activity, renderer -> renderer.camera.setAngles(180f, -89f));

        // the hotbar's first slot is empty: a tap opens the picker for it, and a block of the grid fills it
        ((ViewGroup) activity.findViewById(R.id.editorBlockHotbar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, "bedrock", app.getString(android.R.string.ok));
        assertEquals("bedrock", editor.selectedBlock.key);

        // a tap on the scene puts the block on the block under it
        tapCentre(activity);
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base + 1));

        activity.getWindow().getDecorView().findViewWithTag("undo").performClick();
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base));

        tapCentre(activity);
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base + 1));
        save(activity);
        // the world now holds the block, on the stone
        Map<String, String> blocks = blocks(world(), -1, 0);
        blocks.values().removeIf("minecraft:stone"::equals);
        assertEquals(1, blocks.size());
        assertTrue(blocks.toString(), blocks.values().contains("minecraft:bedrock") && blocks.keySet().iterator().next().contains(" 63 "));
    }

    /** The editor left: finished and destroyed, once its world is let go (a world of the game's folder opens again only then). */
    static void leave(ActivityController<MainActivity> editing) throws Exception {
        editing.get().finish();
        editing.pause().stop().destroy();
        com.talderex.isometricviewer.WorldsScreenTest.settle(() -> editing.get().levelDatabase == null);
    }

    /** A world of the game's worlds folder: the block tapped onto it is, after the save, in the world there (read back through the tree). */
    @Test
    public void aWorldOfTheGamesFolderIsEditedAndSavedBackThere() throws Exception {
        ActivityController<MainActivity> editing = openEditor(-4, 3, true);
        MainActivity activity = editing.get();
        EditorController editor = activity.editorController;
        float base = heights(editor.world);
        EngineHarness.onGlThread(activity, renderer -> renderer.camera.setAngles(180f, -89f));
        ((ViewGroup) activity.findViewById(R.id.editorBlockHotbar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, "bedrock", activity.getString(android.R.string.ok));
        tapCentre(activity);
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base + 1));
        save(activity);
        leave(editing);
        File readBack = Files.createTempDirectory("read").toFile();
        FileOps.copySafTree(activity.getContentResolver(), android.net.Uri.parse(activity.getIntent().getStringExtra("minecraftWorldFolder")),
                readBack, true, new SafFileOpener(), 0);
        Map<String, String> blocks = blocks(readBack, -1, 0);
        blocks.values().removeIf("minecraft:stone"::equals);
        assertEquals(blocks.toString(), java.util.List.of("minecraft:bedrock"), new java.util.ArrayList<>(blocks.values()));
    }

    /** A world that the game changed in its folder after the editor opened it: the save leaves it as the game wrote it, and says why. */
    @Test
    public void aWorldChangedInTheGamesFolderMeanwhileIsNotOverwritten() throws Exception {
        ActivityController<MainActivity> editing = openEditor(-4, 3, true);
        MainActivity activity = editing.get();
        File levelName = new File(gameWorld, "levelname.txt");
        Files.write(levelName.toPath(), "Changed".getBytes());
        activity.getWindow().getDecorView().findViewWithTag("save").performClick();
        String refused = activity.getString(R.string.editor_source_changed);
        assertTrue(EngineHarness.frames(activity, () -> refused.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Changed", new String(Files.readAllBytes(levelName.toPath())));
        leave(editing);
    }

    /**
     * A save asked for while a chunk build reads the world (it holds the world's lock, as ChunkedObject.buildChunkMesh
     * does) waits for that build before it closes the world's db to copy it, and saves once the build ends.
     */
    @Test
    public void aSaveWaitsForTheChunkBuildInProgress() throws Exception {
        MainActivity activity = openEditor(-4, 3).get();
        EditorController editor = activity.editorController;
        java.util.concurrent.locks.ReentrantReadWriteLock lock = editor.world.getLock();
        String saved = activity.getString(R.string.editor_saved);
        boolean[] savedMeanwhile = new boolean[1];
        java.util.concurrent.CountDownLatch building = new java.util.concurrent.CountDownLatch(1);
        Thread build = new Thread(() -> {
            lock.readLock().lock();
            building.countDown();
            try {
                // the build goes on until the save waits for it, or the save is done without waiting
                while (!lock.hasQueuedThreads() && !(savedMeanwhile[0] = saved.equals(ShadowToast.getTextOfLatestToast()))) Thread.sleep(10);
            } catch (InterruptedException ignored) {
            } finally {
                lock.readLock().unlock();
            }
        });
        build.start();
        building.await();
        activity.getWindow().getDecorView().findViewWithTag("save").performClick();
        assertTrue(EngineHarness.frames(activity, () -> !editor.operationPending && saved.equals(ShadowToast.getTextOfLatestToast())));
        build.join();
        assertFalse(savedMeanwhile[0]);
    }

    /** Selection, Map, the area between two corners (fractions of the view) tapped and Done; then Operations, the tool id. */
    static void selectAreaFor(MainActivity activity, EditorController editor, float from, float to, int tool) throws Exception {
        selectAreaFor(activity, editor, from, from, to, to, tool);
    }

    /** As above, the corners at (fromX, fromY) and (toX, toY) of the view. */
    static void selectAreaFor(MainActivity activity, EditorController editor, float fromX, float fromY, float toX, float toY, int tool)
            throws Exception {
        activity.findViewById(R.id.editorSelectionBtn).performClick();
        EditorExportTest.choose(editor, R.id.editorSelection2DAction);
        SelectionTool map = EngineHarness.screen(activity, SelectionTool.class);
        float w = activity.requireRendererView().getWidth(), h = activity.requireRendererView().getHeight();
        SelectAreaTest.tap(activity, w * fromX, h * fromY);
        SelectAreaTest.tap(activity, w * toX, h * toY);
        assertTrue(EngineHarness.frames(activity, () -> map.geometry.isReady()));
        activity.findViewById(R.id.doneBtn).performClick();
        IsometricEditorPresenter back = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        assertTrue(EngineHarness.frames(activity, () -> back.editorSession == editor && editor.isReadyForEdits()
                && editor.state.isReadyToCommit()));
        activity.getWindow().getDecorView().findViewWithTag("operations").performClick();
        EditorExportTest.choose(editor, tool);
    }

    /** The blocks of the test world (x and z -4 to 3) after the save, by name: the cells of each one that is not stone. */
    static Map<String, Integer> changed(Map<String, String> blocks) {
        Map<String, Integer> named = new HashMap<>();
        for (Map.Entry<String, String> block : blocks.entrySet()) {
            String[] c = block.getKey().split(" ");
            // the selected box: x -3 to 3, z -2 to 2
            boolean inside = Math.abs(Integer.parseInt(c[0])) <= 3 && Math.abs(Integer.parseInt(c[2])) <= 2;
            named.merge((inside ? "" : "outside ") + block.getValue(), 1, Integer::sum);
        }
        return named;
    }

    /** Fill, diamond_block picked: the selected box, and only it, holds diamond_block after the save. */
    @Test
    public void aSelectedBoxIsFilled() throws Exception {
        MainActivity activity = openEditor(-4, 3).get();
        EditorController editor = activity.editorController;
        selectAreaFor(activity, editor, 0.48f, 0.52f, R.id.editorFillAction);
        pick(activity, "diamond_block", RuntimeEnvironment.getApplication().getString(R.string.blocks_fill));
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && editor.getResult() != null && editor.getResult().containsKey("changed_blocks")));
        save(activity);
        Map<String, Integer> named = changed(blocks(world(), -1, 0));
        assertEquals(named.toString(), 29 * 3, (int) named.get("outside minecraft:stone"));
        assertEquals(named.toString(), 2, named.size());
        assertEquals(named.toString(), 0, named.get("minecraft:diamond_block") % 35);
    }

    /** Replace, stone picked as the source and diamond_block as the new block: the selected box's stone, and nothing else, is replaced. */
    @Test
    public void aSelectedBoxsStoneIsReplaced() throws Exception {
        MainActivity activity = openEditor(-4, 3).get();
        EditorController editor = activity.editorController;
        selectAreaFor(activity, editor, 0.48f, 0.52f, R.id.editorReplaceAction);
        String replace = RuntimeEnvironment.getApplication().getString(R.string.blocks_replace);
        pick(activity, "stone", replace);
        pick(activity, "diamond_block", replace);
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && editor.getResult() != null && editor.getResult().containsKey("changed_blocks")));
        save(activity);
        assertEquals(Map.of("minecraft:diamond_block", 35 * 3, "outside minecraft:stone", 29 * 3), changed(blocks(world(), -1, 0)));
    }

    /**
     * Selection, Editor chunks, then Map: two chunks of one row tapped (either side of the world's middle), Done; Operations,
     * Editor regenerate, confirmed: those two chunks, and only they, are emptied.
     */
    @Test
    public void selectedChunksAreRegenerated() throws Exception {
        MainActivity activity = openEditor(-20, 19).get();
        EditorController editor = activity.editorController;
        activity.findViewById(R.id.editorSelectionBtn).performClick();
        EditorExportTest.choose(editor, R.id.editorChunksAction);
        assertTrue(EngineHarness.frames(activity, () -> editor.isRecoveryRequired()));
        selectAreaFor(activity, editor, 0.44f, 0.56f, 0.56f, 0.56f, R.id.editorRegenerateAction);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && editor.getResult().containsKey("changed_chunks")));
        save(activity);
        // the stone of the two chunks is gone, each other chunk keeps all of its own (x and z -20 to 19 of the world)
        Map<String, Integer> chunks = new HashMap<>();
        for (String cell : blocks(world(), -2, 1).keySet()) {
            String[] c = cell.split(" ");
            chunks.merge(Math.floorDiv(Integer.parseInt(c[0]), 16) + " " + Math.floorDiv(Integer.parseInt(c[2]), 16), 1, Integer::sum);
        }
        // the taps' chunks (the map's rows are x, its columns z): x 0, z -1 and 0
        assertEquals(chunks.toString(), 14, chunks.size());
        assertTrue(chunks.toString(), !chunks.containsKey("0 -1") && !chunks.containsKey("0 0"));
        for (Map.Entry<String, Integer> chunk : chunks.entrySet()) {
            String[] c = chunk.getKey().split(" ");
            int wx = Math.abs(Integer.parseInt(c[0]) + 0.5) < 1 ? 16 : 4, wz = Math.abs(Integer.parseInt(c[1]) + 0.5) < 1 ? 16 : 4;
            assertEquals(chunk.getKey(), wx * wz * 3, (int) chunk.getValue());
        }
    }

    /** Back reaches the editor's screen (its onBackPressed): with nothing open it asks before leaving, and Close leaves. */
    @Test
    public void backAsksBeforeLeavingTheEditor() throws Exception {
        File world = SelectAreaTest.world(folder.getRoot(), RuntimeEnvironment.getApplication(), -4, 3, -4, 3);
        MainActivity activity = EngineHarness.start(EngineHarness.intent(EditorMode.WORLD_EDITING)
                .putExtra("pathToMinecraftWorld", world.getPath()).putExtra("worldFolderName", world.getName())).get();
        IsometricEditorPresenter presenter = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        EditorController editor = activity.editorController;
        assertTrue(EngineHarness.frames(activity, () -> presenter.editorSession == editor && editor.isReadyForEdits()));

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Detail close = (Detail) activity.getSupportFragmentManager().findFragmentByTag("editor_close");
        assertTrue(close != null && !activity.isFinishing());
        close.requireDialog().findViewById(R.id.editorSaveSecondaryAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
