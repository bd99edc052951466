/*
 * GL surface that creates the EngineRenderer, sets frame pacing from the device's memory and CPU
 * count, and routes touch input. Inside a ViewerTouchLayout, onTouchEvent rebuilds each event
 * without the layout's ignored pointers. It tracks the rebuilt sequence's start in the layout's
 * PointerCoordsUtil. dispatchSceneTouch then counts fingers and forwards the event to the
 * renderer's pending screen. Detaching removes any posted Choreographer callback, and switching
 * Picture-in-Picture resets lastFrameTime.
 */
package com.talderex.isometricviewer.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The viewer's GL surface. Renders on demand (RENDERMODE_WHEN_DIRTY) and
 * passes touches on to the renderer's current screen.
 */
public final class ViewerGlSurfaceView extends GLSurfaceView {
    /** Fingers currently down, tracked by {@link #dispatchSceneTouch(MotionEvent)}. */
    public int fingersOnScreen;
    /** Set while the view renders for Picture-in-Picture. */
    public volatile boolean pictureInPicture;
    /**
     * True while frameCallback is registered with the choreographer; onDetachedFromWindow clears
     * it and removes the callback.
     */
    public boolean frameCallbackPosted;
    /**
     * Time of the last frame; reset to 0 whenever Picture-in-Picture rendering changes.
     */
    public long lastFrameTime;
    public boolean frameDirty;
    public final Choreographer choreographer;
    /** Frame interval limit used on weaker devices; 0 means no limit. */
    public final long minFrameIntervalNanos;
    /**
     * Built with this view before the renderer exists; removed from the choreographer on detach.
     */
    public final FrameThrottleCallback frameCallback;
    public final EngineRenderer renderer;

    public ViewerGlSurfaceView(MainActivity activity) {
        super(activity, null);
        Long positiveTotalMem = null;
        choreographer = Choreographer.getInstance();
        Object service = activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = service instanceof ActivityManager ? (ActivityManager) service : null;
        // This is a second lookup of the same service: activityManager drives the low-RAM test and
        // memoryManager supplies total memory.
        Object memoryService = activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager memoryManager = memoryService instanceof ActivityManager ? (ActivityManager) memoryService : null;
        long memoryBytes = -1L;
        if (memoryManager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            memoryManager.getMemoryInfo(info);
            long totalMem = info.totalMem;
            // A non-positive total leaves memoryBytes at -1, which counts as 0 GB and so as
            // low-end.
            if (totalMem > 0L) {
                positiveTotalMem = totalMem;
            }
            if (positiveTotalMem != null) {
                memoryBytes = positiveTotalMem;
            }
        }
        // 1.073741824E09 is 2^30 bytes, so memGb is in GiB. For example, 3221225472 bytes gives
        // 3.0, which is below 4.
        double memGb = memoryBytes > 0L ? memoryBytes / 1.073741824E09 : 0.0;
        // Any one condition is enough: no ActivityManager, the low-RAM flag, under 4 GiB, or at
        // most four cores. An 8 GiB device with 4 cores is still low-end.
        boolean lowEnd = activityManager == null || activityManager.isLowRamDevice() || memGb < 4.0
                || Runtime.getRuntime().availableProcessors() <= 4;
        // 33 ms between frames caps low-end devices at about 30 frames per second.
        minFrameIntervalNanos = lowEnd
                ? 33_000_000L : 0L;
        frameCallback = new FrameThrottleCallback(this);
        // Requests an OpenGL ES 2 context and asks to keep it across pause.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Keep the surface for as long as the view is attached (Android 14+).
            setSurfaceLifecycle(SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
        }
        renderer = new EngineRenderer(activity);
        // setRenderer must come before setRenderMode, which GLSurfaceView only accepts once a
        // renderer is set.
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Updates the finger count and hands the event to the renderer's current screen. */
    public final void dispatchSceneTouch(MotionEvent motionevent) {
        int action = motionevent.getActionMasked();
        // A POINTER_UP still counts the lifting finger in getPointerCount, so three pointers
        // become 2. UP and CANCEL reset the count to 0.
        fingersOnScreen = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                ? 0
                : (action == MotionEvent.ACTION_POINTER_UP ? motionevent.getPointerCount() - 1
                   : motionevent.getPointerCount());
        // With no pending screen, the event only updates the finger count.
        EngineScreen renderScreen = renderer.getPendingScreen();
        if (renderScreen != null) renderScreen.onTouch(motionevent, renderer);
    }

    public final int getFingersOnScreen() {
        return fingersOnScreen;
    }

    public final EngineRenderer getRenderer() { return renderer; }

    @Override
    public final void onDetachedFromWindow() {
        // Stop the posted frame callback once the view leaves the window.
        if (frameCallbackPosted) {
            frameCallbackPosted = false;
            choreographer.removeFrameCallback(frameCallback);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inside a {@link ViewerTouchLayout}, pointers that the layout ignores are
     * filtered out and the rest is passed on as a rebuilt event; otherwise the
     * event goes to {@link #dispatchSceneTouch(MotionEvent)} unchanged.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionevent) {
        // A null event is consumed without any processing.
        if (motionevent == null) return true;
        ViewParent parent = getParent();
        ViewerTouchLayout touchLayout = parent instanceof ViewerTouchLayout ? (ViewerTouchLayout) parent : null;
        if (touchLayout != null) {
            // A method reference to dispatchSceneTouch, used as the final target for the rebuilt
            // event.
            FunctionReferenceLambda dispatchSceneTouch = new FunctionReferenceLambda(1, this,
                ViewerGlSurfaceView.class, "dispatchSceneTouch", "dispatchSceneTouch(Landroid/view/MotionEvent;)V", 0, 1);
            PointerCoordsUtil pointerState = touchLayout.pointerCoords;
            Set ignoredPointers = touchLayout.ignoredPointers;
            // A DOWN starts a new touch sequence.
            if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pointerState.handled = false;
            }
            MotionEvent motionevent2 = null;
            // A CANCEL is forwarded unchanged only when a rebuilt sequence has started; otherwise
            // nothing is delivered.
            if (motionevent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (pointerState.handled) {
                    pointerState.handled = false;
                    motionevent2 = MotionEvent.obtain(motionevent);
                }
            } else {
                // Indices of the pointers that are not ignored.
                IntRange needIndices = RangesKt.until(0, motionevent.getPointerCount());
                ArrayList rotateIndices = new ArrayList();
                IntIterator itIterator = needIndices.iterator();
                while (itIterator.hasNext()) {
                    int itInt2 = itIterator.nextInt();
                    // Pointers are filtered by id, not index, because indices shift as fingers go
                    // down and up.
                    if (!ignoredPointers.contains(motionevent.getPointerId(itInt2))) {
                        rotateIndices.add(Integer.valueOf(itInt2));
                    }
                }
                // When every pointer is ignored, nothing is forwarded, but the event is still
                // consumed.
                if (!rotateIndices.isEmpty()) {
                    // pivotPos is the acting pointer's position among the kept ones, or -1 when
                    // that pointer is ignored.
                    int pivotPos = rotateIndices.indexOf(motionevent.getActionIndex());
                    int motionevent3 = motionevent.getActionMasked();
                    int mapAction;
                    // Map the action onto the kept pointers; a down or up of
                    // an ignored pointer becomes a MOVE.
                    switch (motionevent3) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Example: pointers at indices 0, 1 and 2, with 1 ignored, and a
                            // POINTER_DOWN at index 2. The kept list is [0, 2], so pivotPos is 1
                            // and the result is POINTER_DOWN tagged with index 1. With a single
                            // kept pointer it becomes a plain DOWN.
                            mapAction = pivotPos == -1
                                ? MotionEvent.ACTION_MOVE
                                : rotateIndices.size() == 1
                                    ? MotionEvent.ACTION_DOWN
                                    : (pivotPos << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                                        | MotionEvent.ACTION_POINTER_DOWN;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                            mapAction = pivotPos == -1
                                ? MotionEvent.ACTION_MOVE
                                : rotateIndices.size() == 1
                                    ? MotionEvent.ACTION_UP
                                    : (pivotPos << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                                        | MotionEvent.ACTION_POINTER_UP;
                            break;
                        default:
                            // Other actions, such as MOVE, pass through exactly as getAction
                            // returns them.
                            mapAction = motionevent.getAction();
                            break;
                    }
                    // The rebuilt sequence starts here, and its down time is used for every
                    // rebuilt event after it.
                    if (mapAction == MotionEvent.ACTION_DOWN) {
                        pointerState.handled = true;
                        pointerState.timestamp = motionevent.getEventTime();
                    }
                    // Until a kept pointer goes down, events are dropped, so a sequence begun by
                    // an ignored finger never reaches the scene.
                    if (pointerState.handled) {
                        if (mapAction == MotionEvent.ACTION_UP) {
                            pointerState.handled = false;
                        }
                        // The original is copied as is only when no pointer was filtered, the
                        // action is unchanged and the down time matches the recorded one.
                        if (rotateIndices.size() == motionevent.getPointerCount()
                                && mapAction == motionevent.getAction()
                                && motionevent.getDownTime() == pointerState.timestamp) {
                            motionevent2 = MotionEvent.obtain(motionevent);
                        } else {
                            int pointerCountVal = rotateIndices.size();
                            MotionEvent.PointerProperties[] propertiesArr = new MotionEvent.PointerProperties[pointerCountVal];
                            for (int itIndex = 0; itIndex < pointerCountVal; itIndex++) {
                                MotionEvent.PointerProperties itProperties = new MotionEvent.PointerProperties();
                                motionevent.getPointerProperties(((Number) rotateIndices.get(itIndex)).intValue(), itProperties);
                                propertiesArr[itIndex] = itProperties;
                            }
                            // Offset between raw (screen) and view coordinates.
                            float offsetX = motionevent.getRawX() - motionevent.getX();
                            float offsetY = motionevent.getRawY() - motionevent.getY();
                            // Only MOVE events keep their history; other actions are rebuilt from
                            // the current sample alone.
                            int batches = mapAction == MotionEvent.ACTION_MOVE
                                ? motionevent.getHistorySize()
                                : 0;
                            // Coordinates come from offsetPointerCoords with the raw offset, and
                            // offsetLocation below subtracts the same offset again.
                            MotionEvent motionevent4 = MotionEvent.obtain(
                                pointerState.timestamp,
                                batches > 0
                                    ? motionevent.getHistoricalEventTime(0)
                                    : motionevent.getEventTime(),
                                mapAction, rotateIndices.size(), propertiesArr,
                                PointerCoordsUtil.offsetPointerCoords(rotateIndices, motionevent, offsetX, offsetY, batches <= 0 ? -1 : 0),
                                motionevent.getMetaState(), motionevent.getButtonState(),
                                motionevent.getXPrecision(), motionevent.getYPrecision(),
                                motionevent.getDeviceId(),
                                motionevent.getEdgeFlags(), motionevent.getSource(), motionevent.getFlags());
                            if (batches > 0) { // the new event starts at the first historical sample
                                // History index 0 already seeded the event, so batches start at 1,
                                // and the current sample (index -1) is appended last.
                                for (int i = 1; i < batches; i++) {
                                    motionevent4.addBatch(motionevent.getHistoricalEventTime(i),
                                        PointerCoordsUtil.offsetPointerCoords(rotateIndices, motionevent, offsetX, offsetY, i), motionevent.getMetaState());
                                }
                                motionevent4.addBatch(motionevent.getEventTime(),
                                    PointerCoordsUtil.offsetPointerCoords(rotateIndices, motionevent, offsetX, offsetY, -1), motionevent.getMetaState());
                            }
                            motionevent4.offsetLocation(-offsetX, -offsetY);
                            motionevent2 = motionevent4;
                        }
                    }
                }
            }
            if (motionevent2 != null) {
                // The copy is recycled after dispatch even if the scene throws, so the scene must
                // not keep a reference to the event.
                try {
                    dispatchSceneTouch.invoke(motionevent2);
                } finally {
                    motionevent2.recycle();
                }
                return true;
            }
            return true;
        }
        // Outside a ViewerTouchLayout, every event goes straight to the scene unchanged.
        dispatchSceneTouch(motionevent);
        return true;
    }

    public final void setFingersOnScreen(int fingersOnScreen) {
        this.fingersOnScreen = fingersOnScreen;
    }

    /** Turns Picture-in-Picture rendering on or off. A change resets the
     *  frame timer; turning it on while the frame callback is posted requests
     *  a new frame. */
    public final void setPictureInPictureRendering(boolean active) {
        // Repeated calls with the same value change nothing.
        if (pictureInPicture != active) {
            pictureInPicture = active;
            lastFrameTime = 0L;
            // No render is requested when turning Picture-in-Picture off, or when no frame
            // callback is posted.
            if (active && frameCallbackPosted) requestRender();
        }
    }
}
