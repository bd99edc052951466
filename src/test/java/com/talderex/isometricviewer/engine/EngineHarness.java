package com.talderex.isometricviewer.engine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric makes no GL surface, so the GLSurfaceView never calls its renderer: this drives the real
 * EngineRenderer's callbacks (surface created and changed, frames) on the view's own GL thread, as the view
 * would once its surface exists. Robolectric's GL calls draw nothing.
 */
public final class EngineHarness {
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> null);
    static final EGLConfig CONFIG = new EGLConfig() {};

    private EngineHarness() {}

    /** The engine's intent as the catalog and the worlds list start it: the mode, and the extras given. */
    static Intent intent(EditorMode mode) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mode", mode);
    }

    /** Starts MainActivity with intent and gives its GL view a surface. */
    public static ActivityController<MainActivity> start(Intent intent) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        onGlThread(controller.get(), renderer -> {
            renderer.onSurfaceCreated(GL, CONFIG);
            renderer.onSurfaceChanged(GL, 1080, 1920);
        });
        return controller;
    }

    interface GlStep {
        void run(EngineRenderer renderer) throws Exception;
    }

    /** Runs step on the GL thread and waits for it. */
    static void onGlThread(MainActivity activity, GlStep step) throws Exception {
        ViewerGlSurfaceView view = activity.requireRendererView();
        CountDownLatch done = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        view.queueEvent(() -> {
            try {
                step.run(view.getRenderer());
            } catch (Exception e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("the GL thread did not run the step");
        if (failure[0] != null) throw failure[0];
    }

    /**
     * Runs the main looper's due tasks, a bounded number: a view that animates without end (the loading overlay's
     * spinner, the pulsing ring of the editor's hints) asks for a frame on each frame, and Robolectric's idle() runs
     * those frames for ever.
     */
    static void idle() {
        for (int task = 0; task < 1000 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** Draws frames and runs the main looper until condition holds; false when it did not within about 10 s. */
    public static boolean frames(MainActivity activity, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle(); // the loading overlay asks for frames until the GL frame below ends the loading
            if (condition.getAsBoolean()) return true;
            onGlThread(activity, renderer -> renderer.onDrawFrame(GL));
            Thread.sleep(20);
        }
        return false;
    }

    /** Draws frames until the renderer shows a screen of type, and returns it. */
    public static <T extends EngineScreen> T screen(MainActivity activity, Class<T> type) throws Exception {
        if (!frames(activity, () -> type.isInstance(activity.requireRendererView().getRenderer().getPendingScreen()))) {
            Intent result = shadowOf(activity).getResultIntent();
            throw new AssertionError("no " + type.getSimpleName() + " came up; startup stage " + activity.startupStage
                    + ", screen " + activity.requireRendererView().getRenderer().getPendingScreen()
                    + (result == null ? "" : ", error " + result.getStringExtra("error")));
        }
        return type.cast(activity.requireRendererView().getRenderer().getPendingScreen());
    }

    /** A building's block file in the native stand-in's form: bounds, then x, y, z, block id a block. */
    static File buildingFile(File directory, String name, int[] bounds, int[][] blocks) throws Exception {
        ByteBuffer data = ByteBuffer.allocate(4 + 4 * 7 + 16 * blocks.length).order(ByteOrder.LITTLE_ENDIAN);
        data.put("BLD1".getBytes("US-ASCII"));
        for (int value : bounds) data.putInt(value);
        data.putInt(blocks.length);
        for (int[] block : blocks) for (int value : block) data.putInt(value);
        directory.mkdirs();
        File file = new File(directory, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }
}
