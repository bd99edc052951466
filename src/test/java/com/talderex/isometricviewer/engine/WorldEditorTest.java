package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.talderex.buildingsformcpe.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/**
 * Job e: the world editor (request 224) on a small world: an empty hotbar slot opens the block picker, the block
 * picked there is placed where the scene is tapped, undo takes it away, and save writes the world back to the game's folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlNames.class)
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

    @Test
    public void aPickedBlockIsPlacedUndoneAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File world = SelectAreaTest.world(folder.getRoot(), app, -4, 3, -4, 3);
        ActivityController<MainActivity> controller = EngineHarness.start(EngineHarness.intent(EditorMode.WORLD_EDITING)
                .putExtra("pathToMinecraftWorld", world.getPath()).putExtra("worldFolderName", world.getName()));
        controller.windowFocusChanged(true); // the system gives the shown activity's window the focus
        MainActivity activity = controller.get();
        IsometricEditorPresenter presenter = EngineHarness.screen(activity, IsometricEditorPresenter.class);
        EditorController editor = activity.editorController;
        assertTrue(EngineHarness.frames(activity, () -> presenter.editorSession == editor && editor.isReadyForEdits()));
        float base = heights(editor.world);
        assertEquals(64 * 63f, base, 0f);
        // the user turns the view down onto the small world below
        EngineHarness.onGlThread(activity, renderer -> renderer.camera.setAngles(180f, -89f));

        // the hotbar's first slot is empty: a tap opens the picker for it, and a block of the grid fills it
        ((ViewGroup) activity.findViewById(R.id.editorBlockHotbar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BlocksPickerDialog picker = (BlocksPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("editor_blocks");
        View content = picker.requireDialog().getWindow().getDecorView();
        GridView grid = find(content, GridView.class, null);
        assertTrue(EngineHarness.frames(activity, () -> grid.getAdapter().getCount() > 0));
        int row = 0;
        while (!"material:bedrock".equals(grid.getAdapter().getView(row, null, grid).getTag())) row++;
        grid.performItemClick(null, row, row);
        find(content, Button.class, app.getString(android.R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bedrock", editor.selectedBlock.key);

        // a tap on the scene puts the block on the block under it
        tapCentre(activity);
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base + 1));

        activity.getWindow().getDecorView().findViewWithTag("undo").performClick();
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base));

        tapCentre(activity);
        assertTrue(EngineHarness.frames(activity, () -> editor.isReadyForEdits() && heights(editor.world) == base + 1));
        activity.getWindow().getDecorView().findViewWithTag("save").performClick();
        assertTrue(EngineHarness.frames(activity, () -> !editor.operationPending
                && app.getString(R.string.editor_saved).equals(ShadowToast.getTextOfLatestToast())));
        // the game's world now holds the block
        World saved = World.open(world, Dimension.OVERWORLD, false);
        try {
            assertEquals(base + 1, heights(saved), 0f);
        } finally {
            saved.dispose(true);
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
