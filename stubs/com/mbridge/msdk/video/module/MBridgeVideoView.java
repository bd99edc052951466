// Stand-in for an ad SDK's video view (not served): it keeps the events reported to it, under the
// synthetic accessor name its inner listener calls.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MBridgeVideoView extends FrameLayout {
    public final List<String> events = new ArrayList<>();

    public MBridgeVideoView(Context context) {
        super(context);
    }

    static void access$11900(MBridgeVideoView view, String event) {
        view.events.add(event);
    }
}
