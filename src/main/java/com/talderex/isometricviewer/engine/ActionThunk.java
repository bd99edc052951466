/*
 * Bundles three small engine actions behind one Function0. The kind field picks the branch, and
 * four untyped fields hold that branch's arguments. Kind 0 logs a flight press, records the
 * direction as pressed in the camera motion state under its lock, and reports true to a callback,
 * but only while the activity has window focus. Kind 1 binds the hide, increment and decrement
 * buttons to the placement controls. The four-argument constructor fixes kind 2, which falls to
 * the default branch and returns a Task settled through BuildingCatalogUtils.executeWithAuthCheck.
 */
package com.talderex.isometricviewer.engine;

import android.os.SystemClock;
import android.widget.ImageButton;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import analytics.Analytics;
import callbacks.IndexedCallback;
import app.buildings.BuildingCatalogUtils;
import app.buildings.ErrorMessages;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Small engine actions handed out as {@link Function0}; {@code kind} selects
 * which one runs.
 */
public final class ActionThunk implements Function0 {
    // kind: 0=flight button press, 1=bind the three image buttons, other=start a task request
    public final int kind;
    /**
     * What each field holds depends on kind. For kind 0 they are the activity, touch controller,
     * direction and a Function1; for kind 1 the activity and three buttons; otherwise a callback,
     * message, slices and a Function1. Values that don't match the branch's casts fail with
     * ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always builds the request action (kind 2). The message goes to second and the Function1 to
     * fourth, which matches the casts in the default branch.
     */
    public ActionThunk(Function0 callback2, Function1 callback13, String message, Object slices) {
        this.kind = 2;
        this.first = callback2;
        this.fourth = callback13;
        this.second = message;
        this.third = slices;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
case 0: { {
            MainActivity mainActivity = (MainActivity) this.first;
            TouchInputController tiltPointerState = (TouchInputController) this.second;
            Direction direction = (Direction) this.third;
            Function1 callback1 = (Function1) this.fourth;
            // Without window focus nothing changes and the callback is not called, but Unit is
            // still returned.
            if (mainActivity.hasWindowFocus()) {
                EditorController editor = mainActivity.getEditorSession();
                if (editor != null) {
                    Analytics analytics = editor.analytics;
                    if (analytics != null) {
                        analytics.logEvent("flight_presses");
                    }
                }
                MovementState state = tiltPointerState.cameraMotion;
                long timeMs = SystemClock.uptimeMillis();
                float f = Camera.scale;
                // The update, the press bookkeeping and recalculateDirection all run under the
                // state's monitor, so other code locking on the same state sees them as one step.
                synchronized (state) {
                    state.update(timeMs, f);
                    int ordinal = direction.ordinal();
                    boolean[] zArr = state.pressed;
                    // A repeated press of a direction already marked pressed is ignored: its press
                    // time and active flag stay as they were.
                    if (!zArr[ordinal]) {
                        zArr[ordinal] = true;
                        state.pressTimes[ordinal] = timeMs;
                        boolean[] flags = state.active;
                        long[] jArr = state.releaseTimes;
                        long j = jArr[ordinal];
                        // Active when pressed again within 300 ms of the last release.
                        boolean circularDistance = false;
                        // A negative release time means no release is recorded, so the direction
                        // can't become active. Example: released at 1000 and pressed at 1300 gives
                        // j2 = 300, which is active; pressed at 1301 gives 301, which is not.
                        if (j >= 0) {
                            long j2 = timeMs - j;
                            if (0 <= j2 && j2 < 301) {
                                circularDistance = true;
                            }
                        }
                        flags[ordinal] = circularDistance;
                        // Clearing the release time to -1 means a later press needs a new release
                        // before it counts as a quick re-press.
                        jArr[ordinal] = -1;
                        state.recalculateDirection();
                    }
                }
                // The callback gets true even when the direction was already pressed and nothing
                // changed.
                callback1.invoke(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        } }
case 1: { {
            MainActivity mainActivity = (MainActivity) this.first;
            ImageButton hideButton = (ImageButton) this.second;
            ImageButton incrementButton = (ImageButton) this.third;
            ImageButton decrementButton = (ImageButton) this.fourth;
            // Only three of the placement controls are supplied; the other two control slots are
            // passed as null.
            GlUtil.bindPlacementControls(mainActivity, null, hideButton, incrementButton, null, decrementButton, true);
            return Unit.INSTANCE;
        } }
default: { {
            Function0 callback2 = (Function0) this.first;
            Function1 callback12 = (Function1) this.fourth;
            String printBaseURL = (String) this.second;
            Object obj = this.third;
            // why wraps ErrorMessages.isDefinitelyUnsent as a Function1 over a Throwable.
            FunctionReferenceLambda why = new FunctionReferenceLambda(1, ErrorMessages.INSTANCE, ErrorMessages.class, "isDefinitelyUnsent", "isDefinitelyUnsent(Ljava/lang/Throwable;)Z", 0, 21);
            IndexedCallback callback13 = new IndexedCallback(26);
            // switchedLambda carries the Function1 callback, the message and the slices object
            // into the call that executeWithAuthCheck runs.
            SwitchedLambda switchedLambda = new SwitchedLambda(callback12, printBaseURL, obj, 20);
            // The returned Task completes through this source once executeWithAuthCheck settles
            // it: the call, retried after callback2 while why says it was definitely unsent.
            TaskCompletionSource source = new TaskCompletionSource();
            int dispatchPrint = 0;
            BuildingCatalogUtils.executeWithAuthCheck(dispatchPrint, source, switchedLambda, callback2, why, callback13);
            // The Task is handed back at once and may still be pending when invoke returns.
            Task task = source.getTask();
            return task;
        } }
        }
}

    /**
     * Used for kinds 0 and 1, or any other kind passed in; the fields are stored without checks.
     */
    public ActionThunk(MainActivity activity, Object second, Object third, Object fourth, int kind) {
        super();
        this.kind = kind;
        this.first = activity;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
