/*
 * Shared base for touch-driven screens. attach builds a scale detector and a gesture detector on
 * the hosting activity. onTouch feeds events to the scale detector and then the pointer history.
 * update turns decaying pan velocity into camera pans, sets the fog extent and then calls
 * onUpdate. The activity is held only between attach and release, so runOnGlThread and
 * runOnUiThread drop work outside that window.
 */
package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.dispatch3.TaskDispatcher;

// Base screen with pinch and gesture input and inertial panning of the camera.
// Subclasses get onUpdate after the pan and projection extent have been applied.
public abstract class TouchInputHandler implements EngineScreen {
    public final World world;

    public ScaleGestureDetector scaleDetector;

    // Hosting activity, set in attach and cleared in release.
    public MainActivity activity;

    public final CameraSlot pointerHistory;

    public androidx.core.view.GestureDetectorCompat gestureDetector;

    // Pan velocity, decayed every frame.
    public float velocityX;
    public float velocityY;

    public TouchInputHandler(World world) {
        world.getClass();
        this.world = world;
        this.pointerHistory = new CameraSlot(4);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void attach(MainActivity activity) {
        activity.getClass();
        this.activity = activity;
        world.inputActive = true;
        ZoomScaleListener preserve = new ZoomScaleListener(this, 0);
        scaleDetector = new ScaleGestureDetector(activity, preserve);
        ActionRequest listener = new ActionRequest(this, activity);
        androidx.core.view.GestureDetectorCompat gesture = new androidx.core.view.GestureDetectorCompat(activity, listener, null);
        gestureDetector = gesture;
        gesture.setIsLongpressEnabled(true);

        // onAttach runs last, so subclasses can rely on activity and both detectors being set.
        onAttach(activity);
    }

    public abstract void onAttach(MainActivity mainActivity);

    @Override
    public final void update(float delta, EngineRenderer renderer) {
        Camera camera = renderer.camera;
        // Depth testing is turned off every frame before the subclass draws in onUpdate.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        float absVelX = Math.abs(velocityX);
        float absVelY = Math.abs(velocityY);
        if (absVelX > 1.0f || absVelY > 1.0f) {
            // Step is capped at 0.05 s.
            float dt = (delta > 0.05f) ? 0.05f : delta;
            camera.pan(velocityX * dt, velocityY * dt);
            // Raising 0.01 to the power dt keeps 1% of the speed per second at any frame rate. At
            // dt 0.05 the factor is about 0.794, so 400 becomes about 318.
            float decay = (float) Math.pow(0.01, (double) dt);
            velocityX *= decay;
            velocityY *= decay;
            // Speeds under 10 snap to zero, and inertia stops once neither speed exceeds 1.
            if (Math.abs(velocityX) < 10.0f) velocityX = 0.0f;
            if (Math.abs(velocityY) < 10.0f) velocityY = 0.0f;
        }

        // The extent is view distance times 16 times 32, so view distance 8 gives 4096. Aspect 0.5
        // gives 8192 by 4096, and aspect 2 gives 4096 by 8192.
        float viewExtent = world.viewDistance * 16.0f * 32.0f;
        float aspect = camera.aspect;
        float extentX = (aspect > 1.0f) ? viewExtent : viewExtent / aspect;
        float extentY = (aspect > 1.0f) ? viewExtent * aspect : viewExtent;
        GLES20.glUniform2f(ResourcesManager.current().fogRadiuses, extentX, extentY);

        onUpdate(delta, renderer);
    }

    public abstract void onUpdate(float delta, EngineRenderer renderer);

    // Feeds the event to the scale detector, then to the pointer history.
    @Override
    public final boolean onTouch(MotionEvent event, EngineRenderer renderer) {
        event.getClass();
        renderer.getClass();
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        // A new dispatcher bound to this screen is built for each event, and the pointer history's
        // answer becomes the return value.
        TaskDispatcher touch = new TaskDispatcher(this, 5);
        return pointerHistory.dispatch(event, touch);
    }

    @Override
    public final void release() {
        onDetach();
        // onDetach runs before the activity is cleared, so subclasses can still use it there.
        activity = null;
    }

    public abstract void onDetach();

    public void onLongPressed(MotionEvent event) {}

    public void onSingleTap(MotionEvent event) {}

    // Queues cb on the GL thread unless the renderer is exiting.
    public final void runOnGlThread(kotlin.jvm.functions.Function1 cb) {
        MainActivity mainActivity = activity;
        if (mainActivity != null) {
            ViewerGlSurfaceView view = mainActivity.getSurfaceView();
            EngineRenderer renderer = view.getRenderer();
            // Work is dropped instead of queued once the renderer's exit flag is set.
            if (!renderer.exitRequested.get()) {
                view.queueEvent(new RendererCallbackRunnable(view, cb, 0));
            }
        }
    }

    // Runs cb on the UI thread of the hosting activity.
    public final void runOnUiThread(kotlin.jvm.functions.Function1 cb) {
        MainActivity mainActivity = activity;
        if (mainActivity != null) {
            ActivityCallbackTask callbackTask = new ActivityCallbackTask(cb, mainActivity, 0);
            mainActivity.runOnUiThread(callbackTask);
        }
    }
}
