/*
 * Suspension record for n0_2.a. It keeps the resumed result, a state word and two values carried
 * across a suspension, and on resume it calls back into n0_2.a with itself. The owner is fixed at
 * construction through this$0.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.PlaybackGestureMode;

public final class DeviceUtilsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public n0_2 savedDeviceUtils;
    public PlaybackGestureMode gestureMode;
    public final n0_2 this$0;

    public DeviceUtilsContinuation(n0_2 deviceUtils, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.this$0 = deviceUtils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of state keep their
        // values.
        this.state |= Integer.MIN_VALUE;
        // Re-entry always passes null as the first argument, and whatever a returns goes back to
        // the caller unchanged.
        return this.this$0.a(null, this);
    }
}
