/*
 * A base renderer that turns touch on the GL surface, and six on-screen movement buttons, into
 * camera motion. Touch events pass through onTouch to the CameraSlot dispatcher, and
 * bindHoldButton attaches press-and-hold handlers to buttons. initialize(MainActivity) stores the
 * activity, builds a gesture detector with a ViewGestureListener and registers a focus listener;
 * release2 undoes these steps. Each frame, renderFrame takes the velocity stored in the shared
 * MovementState under its lock, moves the camera relative to its yaw and adjusts the field of
 * view, then calls onUpdate. Subclasses supply the lifecycle hooks.
 */
package com.talderex.isometricviewer.engine;

import android.app.Activity;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.talderex.buildingsformcpe.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** Controller base that adds screen touch input to viewer renderers. */
public abstract class TouchInputController extends BaseGlRenderer {
    /**
     * The six direction flags are volatile, so a write on one thread is seen on another;
     * resetInput clears all six.
     */
    public volatile boolean backPressed;
    public final FlyingControlIds buttonIds;
    /**
     * Receives both real events from onTouch and the synthetic cancel from cancelTouch.
     */
    public final CameraSlot dispatcher;
    public volatile boolean downPressed;
    /**
     * The gesture listener clears it on each down and sets it on the first scroll, so camera_drags
     * is counted once per drag.
     */
    public boolean dragging;
    public volatile boolean forwardPressed;
    public androidx.core.view.GestureDetectorCompat gestureDetector;
    /**
     * Both resetInput and renderFrame access it inside synchronized blocks on this object; other
     * code touching it should take the same lock.
     */
    public final MovementState cameraMotion;
    public final MatchResultImpl focusListener;
    /**
     * True when the current gesture began on a movement control; single taps are ignored while it
     * is set, and cancelTouch clears it.
     */
    public boolean touchOnControls;
    public volatile boolean leftPressed;
    public MainActivity activity2;
    public volatile boolean rightPressed;
    public volatile boolean upPressed;
    /**
     * The views searched by collectButtonBounds; while it is null the search returns nothing, so
     * no control is ever hit.
     */
    public List viewList;

    public TouchInputController() {
        FlyingControlIds flyingControlIds = new FlyingControlIds(R.id.forwardBtn, R.id.backBtn, R.id.leftBtn, R.id.rightBtn, R.id.upBtn, R.id.downBtn);
        this.buttonIds = flyingControlIds;
        this.dispatcher = new CameraSlot(4);
        this.cameraMotion = new MovementState();
        // The same instance is registered with the surface in initialize and removed in release2,
        // so it must not be replaced in between.
        this.focusListener = new MatchResultImpl(this, 0);
    }

    /** Screen bounds of the visible, non-transparent views whose ids are in the set. */
    public static final ArrayList collectButtonBounds(TouchInputController touchInputController, int[] location, Set set) {
        List list = touchInputController.viewList;
        Iterable iterable = (Iterable) (list == null ? java.util.Collections.emptyList() : list);
        ArrayList arrayList = new ArrayList<>();
        for (View view : (Iterable<View>) iterable) {
            SceneTapBounds sceneTapBounds;
            // Views with another id, views not shown, and views at zero or negative alpha are
            // skipped, so a faded-out control does not catch touches.
            if (set.contains(view.getId()) && view.isShown() && !(view.getAlpha() <= 0.0f)) {
                // location is reused as scratch. Bounds are in raw screen pixels so they can be
                // compared with getRawX and getRawY.
                view.getLocationOnScreen(location);
                int left = location[0];
                float top = location[1];
                float right = view.getWidth() + left;
                int topPixel = location[1];
                float bottom = view.getHeight() + topPixel;
                sceneTapBounds = new SceneTapBounds(left, top, right, bottom);
            } else {
                sceneTapBounds = null;
            }
            if (sceneTapBounds != null) {
                arrayList.add(sceneTapBounds);
            }
        }
        return arrayList;
    }

    public final void resetInput() {
        MovementState movementState = this.cameraMotion;
        // Cleared under the same lock that renderFrame uses, so a frame never reads motion state
        // that is only partly reset.
        synchronized (movementState) {
            boolean[] pressed = movementState.pressed;
            Arrays.fill(pressed, 0, pressed.length, false);
            boolean[] active = movementState.active;
            Arrays.fill(active, 0, active.length, false);
            Arrays.fill(movementState.releaseTimes, -1L);
            movementState.lastTime = null;
            movementState.speed = 0.0;
            movementState.dirX = 0.0;
            movementState.dirY = 0.0;
            movementState.dirZ = 0.0;
            movementState.velocityX = 0.0;
            movementState.velocityY = 0.0;
            movementState.velocityZ = 0.0;
            movementState.smoothedTarget = 0.0;
            movementState.maxLevel = 0.0;
            movementState.decay = 0.0;
        }
        this.forwardPressed = false;
        this.backPressed = false;
        this.leftPressed = false;
        this.rightPressed = false;
        this.upPressed = false;
        this.downPressed = false;
        // The UI and GL parts of the reset are posted to their own threads rather than done here.
        runOnUiThread(new ViewControlCallback(this, 4));
        runOnGlThread(new ao.j_2(12));
    }

    public final void bindHoldButton(MainActivity mainActivity, int i, Direction direction, kotlin.jvm.functions.Function1 callback1) {
        View viewFindViewById = mainActivity.findViewById(i);
        // The view must be an ImageButton, or the cast throws; any touch listener it already had
        // is replaced.
        viewFindViewById.getClass();
        ((ImageButton) viewFindViewById).setOnTouchListener(new PressHoldTouchListener(true, new ActionThunk(mainActivity, this, direction, callback1, 0), new SwitchedLambda(0, this, direction, callback1)));
    }

    public abstract void onDetach();

    public abstract void onUpdate(float f, EngineRenderer engineRenderer);

    public final void cancelTouch() {
        // The subclass hook runs first, before the flag is cleared and the synthetic cancel is
        // dispatched.
        onCancelTouch();
        this.touchOnControls = false;
        long now = SystemClock.uptimeMillis();
        // An ACTION_CANCEL at 0,0. The obtained event is recycled right after dispatch,
        // so receivers must not keep it.
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        cancel.getClass();
        this.dispatcher.dispatch(cancel, new ViewControlCallback(this, 0));
        cancel.recycle();
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent, EngineRenderer engineRenderer) {
        motionEvent.getClass();
        engineRenderer.getClass();
        // When gestures are enabled and there is no activity, or it lacks window focus, the touch
        // is cancelled and reported as consumed without being dispatched.
        if (isGestureEnabled()) {
            Activity activity = this.activity2;
            if (activity == null || !activity.hasWindowFocus()) {
                cancelTouch();
                return true;
            }
        }
        MainActivity mainActivity = this.activity2;
        if (mainActivity != null) {
            // onTouchHandled receives false whenever gestures are off, because the control hit
            // test runs only when they are on.
            onTouchHandled(motionEvent, mainActivity, isGestureEnabled() && isOnControl(motionEvent));
        }
        // Dispatch still runs when no activity is attached; only the onTouchHandled call is
        // skipped.
        return this.dispatcher.dispatch(motionEvent, new ViewControlCallback(this, 5));
    }

    @Override
    public final void dispose() {
        resetInput();
        onDispose();
    }

    public FlyingControlIds getButtonIds() {
        return this.buttonIds;
    }

    public boolean isGestureEnabled() {
        // Off by default. While it is off, the focus check, the control hit tests, long presses
        // and single taps are all skipped.
        return false;
    }

    public final boolean isOnControl(MotionEvent motionEvent) {
        Resources resources;
        DisplayMetrics displayMetrics;
        float density;
        FlyingControlIds buttonIds = getButtonIds();
        int[] location = new int[2];
        AppCompatActivity appCompatActivity = this.activity2;
        // Without an activity or its display metrics, density 1 is used, so the slop is 24 raw
        // pixels.
        if (appCompatActivity == null || (resources = appCompatActivity.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null) {
            density = 1.0f;
        } else {
            density = displayMetrics.density;
        }
        // 24 dp converted to pixels, for example 72 at density 3, and passed to each bounds test.
        float slop = 24.0f * density;
        // The four horizontal buttons and the up/down pair are tested as separate lists that share
        // one location array; a hit in either list counts.
        return NativeRuntime.isPointInBounds(motionEvent.getRawX(), motionEvent.getRawY(), collectButtonBounds(this, location, kotlin.collections.SetsKt.setOf(new Integer[]{buttonIds.forward, buttonIds.back, buttonIds.left, buttonIds.right})), slop) || NativeRuntime.isPointInBounds(motionEvent.getRawX(), motionEvent.getRawY(), collectButtonBounds(this, location, kotlin.collections.SetsKt.setOf(new Integer[]{buttonIds.up, buttonIds.down})), slop);
    }

    @Override
    public final void initialize() {
        onInitialize();
    }

    @Override
    public final void renderFrame(float f, EngineRenderer engineRenderer) {
        // Depth testing is enabled at the start of every frame, before any subclass drawing in
        // onUpdate.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        MovementState movementState = this.cameraMotion;
        long now = SystemClock.uptimeMillis();
        float scale = Camera.scale;
        double moveX;
        double moveY;
        double moveZ;
        boolean fast;
        double fovOffset;
        synchronized (movementState) {
            // Velocity is read and zeroed in the same locked block, so motion stored between
            // frames is applied exactly once.
            movementState.update(now, scale);
            moveX = movementState.velocityX;
            moveY = movementState.velocityY;
            moveZ = movementState.velocityZ;
            // Counts as fast only when speed is above 1 by more than a tiny margin, so a speed of
            // 1 plus rounding noise does not.
            fast = movementState.speed > 1.000000001d;
            fovOffset = movementState.smoothedTarget;
            movementState.velocityX = 0.0d;
            movementState.velocityY = 0.0d;
            movementState.velocityZ = 0.0d;
        }
        Camera camera = engineRenderer.camera;
        camera.getClass();
        camera.dirty = fast;
        // The deltas are rotated by yaw before they reach the world axes. At yaw 90, cos is 0 and
        // sin is 1, so moveX 1 and moveY 0 give an x delta of 0 and a z delta of 1. moveZ feeds y
        // through zoomState.
        double radians = Math.toRadians(camera.yaw);
        double dCos = Math.cos(radians);
        double dSin = Math.sin(radians);
        vector.Vector3 position = camera.position;
        float newX = camera.panState.add(position.values[0], (moveX * dCos) - (moveY * dSin));
        float[] coords = position.values;
        coords[0] = newX;
        coords[1] = camera.zoomState.add(coords[1], moveZ);
        coords[2] = camera.tiltState.add(coords[2], (moveY * dCos) + (moveX * dSin));
        Double finiteOffset = fovOffset;
        // An infinite or NaN offset becomes 0; a finite one is clamped to 0..13.
        if (!(Math.abs(fovOffset) <= Double.MAX_VALUE)) {
            finiteOffset = null;
        }
        double clampedOffset = finiteOffset != null ? kotlin.ranges.RangesKt.coerceIn(finiteOffset.doubleValue(), 0.0d, 13.0d) : 0.0d;
        float fov = 67.0f;
        // An orthographic camera stays at 67 degrees; a perspective camera gets 67 plus the
        // offset, so at most 80.
        if (!camera.orthographic) {
            fov = 67.0f + ((float) clampedOffset);
        }
        // The projection is rebuilt only when the field of view changes, not on every frame.
        if (camera.fovDegrees != fov) {
            camera.fovDegrees = fov;
            camera.updateProjection();
        }
        // onUpdate runs after the camera has moved, so subclasses see this frame's position.
        onUpdate(f, engineRenderer);
    }

    public void onLongPress() {
    }

    @Override
    public final void release2() {
        ViewTreeObserver viewTreeObserver;
        MainActivity mainActivity = this.activity2;
        // The listener is removed only from a live observer, because a ViewTreeObserver that is no
        // longer alive throws on use.
        if (mainActivity != null && (viewTreeObserver = mainActivity.getSurfaceView().getViewTreeObserver()) != null) {
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = null;
            }
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnWindowFocusChangeListener(this.focusListener);
            }
        }
        // Input is reset and the touch cancelled while activity2 is still set; then the reference
        // is dropped, and onDetach runs last.
        resetInput();
        cancelTouch();
        this.activity2 = null;
        onDetach();
    }

    @Override
    public final void initialize(MainActivity mainActivity) {
        mainActivity.getClass();
        // Motion state is cleared before the new activity is stored.
        resetInput();
        this.activity2 = mainActivity;
        runOnUiThread(new ViewControlCallback(this, 6));
        androidx.core.view.GestureDetectorCompat gestureDetectorCompat = new androidx.core.view.GestureDetectorCompat(mainActivity, new ViewGestureListener(this, mainActivity), null);
        this.gestureDetector = gestureDetectorCompat;
        boolean zIsGestureEnabled = isGestureEnabled();
        // The detector reports long presses only when gestures are enabled for this controller.
        gestureDetectorCompat.setIsLongpressEnabled(zIsGestureEnabled);
        mainActivity.getSurfaceView().getViewTreeObserver().addOnWindowFocusChangeListener(this.focusListener);
        runOnGlThread(new ao.j_2(13));
        // onAttach runs last, after activity2 is set and the listeners are registered.
        onAttach(mainActivity);
    }

    public void onSingleTap() {
    }

    @Override
    public final void pause() {
        resetInput();
        onPause();
    }

    public abstract void onAttach(MainActivity mainActivity);

    public abstract void onPause();

    public abstract void onResume();

    public void onTouchHandled(MotionEvent motionEvent, MainActivity mainActivity, boolean z) {
        motionEvent.getClass();
        mainActivity.getClass();
    }

    public void onCancelTouch() {
    }

    public abstract void onDispose();

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void resume() {
        onResume();
    }

    public abstract void onInitialize();
}
