package com.talderex.isometricviewer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talderex.buildingsformcpe.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job d: the worlds list starts the engine with mode SELECTING (request 1456); the user taps an area on the map,
 * goes on to the height range, saves, and the activity hands the saved volume back. The GL view draws nothing under
 * Robolectric: this test's small harness calls the renderer's surface and frame callbacks as the GL thread would.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGlNames.class)
public class SelectAreaTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> null);

    /** A world as the worlds list hands it on: level.dat and a db/ with a 40 x 3 x 40 block of stone round 0, 0. */
    static File world(File root, android.content.Context context, int minX, int maxX, int minZ, int maxZ) throws Exception {
        assertTrue(MainActivity.nativeLibraryLoaded); // the app loads the native library with the engine's host
        File world = new File(root, "world");
        new File(world, "db").mkdirs();
        FileOps.copyAsset(context, new File(world, "level.dat"), "world_skeleton/level.dat");
        World open = World.open(world, Dimension.OVERWORLD, false);
        try {
            // the chunks hold block ids, numbered as the asset palette.json numbers the names
            org.json.JSONArray palette = new org.json.JSONObject(new String(context.getAssets().open("palette.json").readAllBytes(),
                    "UTF-8")).getJSONArray("palette");
            int stone = 0;
            while (!"minecraft:stone".equals(palette.getJSONObject(stone).getString("name"))) stone++;
            int[] blocks = new int[(maxX - minX + 1) * (maxZ - minZ + 1) * 3 * 4];
            for (int x = minX, i = 0; x <= maxX; x++) for (int z = minZ; z <= maxZ; z++) for (int y = 60; y <= 62; y++) {
                for (int value : new int[] {x, y, z, palette.getJSONObject(stone).getInt("id")}) blocks[i++] = value;
            }
            assertTrue(BuildingPlacer.nativeWriteBlocks(open.nativeHandle, blocks));
        } finally {
            open.dispose(true);
            // the engine opens the world's db once this handle has let it go
            while (open.shutdownJob != null && open.shutdownJob.isActive()) Thread.sleep(10);
        }
        return world;
    }

    /** Starts the engine's host as the worlds list does and waits until its first screen is on the GL thread. */
    static MainActivity start(Intent intent) {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        EngineRenderer renderer = activity.requireRendererView().renderer;
        onGlThread(activity, () -> {
            renderer.onSurfaceCreated(GL, new EGLConfig() {});
            renderer.onSurfaceChanged(GL, activity.requireRendererView().getWidth(), activity.requireRendererView().getHeight());
        });
        await(() -> renderer.getPendingScreen() != null || activity.isFinishing());
        return activity;
    }

    /** Idles the main looper and draws frames until [done] holds (at most 20 s). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = MainActivity.instanceRef == null ? null : MainActivity.instanceRef.get();
            if (activity != null && activity.rendererView != null && !activity.isFinishing()) {
                onGlThread(activity, () -> activity.rendererView.renderer.onDrawFrame(GL));
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = MainActivity.instanceRef == null ? null : MainActivity.instanceRef.get();
        if (!done.getAsBoolean()) Thread.getAllStackTraces().forEach((t, st) -> {
            if (t.getName().contains("Dispatcher") || t.getName().contains("GLThread")) {
                System.out.println("THREAD " + t.getName());
                for (StackTraceElement e : st) System.out.println("    " + e);
            }
        });
        assertTrue("timed out at " + (activity == null ? null : activity.startupStage), done.getAsBoolean());
    }

    /** Runs step on the view's GL thread, as the view runs its renderer, and waits for it. */
    static void onGlThread(MainActivity activity, Runnable step) {
        java.util.concurrent.FutureTask<Void> task = new java.util.concurrent.FutureTask<>(step, null);
        activity.requireRendererView().queueEvent(task);
        try {
            task.get(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("GL step failed", e);
        }
    }

    static void tap(MainActivity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.requireRendererView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.requireRendererView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        EngineHarness.idle();
    }

    @Test
    public void tappedAreaIsSavedAsABuilding() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        File world = world(tmp.getRoot(), context, -20, 19, -20, 19);
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("mode", EditorMode.SELECTING)
                .putExtra("selectingMode", 0)
                .putExtra("pathToMinecraftWorld", world.getPath());
        MainActivity activity = start(intent);
        EngineRenderer renderer = activity.requireRendererView().renderer;
        SelectionTool tool = (SelectionTool) renderer.getPendingScreen();
        float w = activity.requireRendererView().getWidth(), h = activity.requireRendererView().getHeight();
        tap(activity, w * 0.45f, h * 0.45f);
        tap(activity, w * 0.55f, h * 0.45f);
        tap(activity, w * 0.5f, h * 0.55f);
        await(() -> tool.geometry.isReady());
        activity.findViewById(R.id.doneBtn).performClick();
        await(() -> renderer.getPendingScreen() instanceof SelectionHeight3DScreen);
        SelectionHeight3DScreen height = (SelectionHeight3DScreen) renderer.getPendingScreen();
        await(() -> height.worldSelection.queuedVersions.isEmpty() && activity.findViewById(R.id.doneBtn).isEnabled());
        activity.findViewById(R.id.doneBtn).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // the camera looks down on 0, 0 from 156 blocks: the taps are the area (-8, 5), (-8, -5), (8, 0)
        assertEquals(2, result.getIntExtra("chunksOnX", 0));
        assertEquals(2, result.getIntExtra("chunksOnY", 0));
        ByteBuffer saved = ByteBuffer.wrap(Files.readAllBytes(new File(result.getStringExtra("arrayPath")).toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        int count = saved.getInt(28);
        assertTrue(count > 0 && count % 3 == 0);
        for (int i = 0; i < count; i++) {
            int x = saved.getInt(32 + 16 * i), y = saved.getInt(36 + 16 * i), z = saved.getInt(40 + 16 * i);
            // only the columns under the triangle, not the rest of its chunks
            assertTrue(x + " " + z, x >= -8 && x <= 8 && Math.abs(z) <= 5 && Math.abs(z) <= (8 - x) * 5 / 16 + 1);
            assertTrue(y >= 60 && y <= 62);
        }
        assertTrue(new File(result.getStringExtra("screenPath")).length() > 0);
    }
}
