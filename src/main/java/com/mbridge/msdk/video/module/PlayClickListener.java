/*
 * Routes each play click through the stored MBridgeVideoView$1 to its enclosing video view, tagged
 * "video_play_click".
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.BaseClickListener;

// Reports a play click to the enclosing video view.
final class PlayClickListener extends BaseClickListener {
    /**
     * Used only to reach this$0, the video view that receives the click.
     */
    final MBridgeVideoView$1 parent;

    PlayClickListener(final MBridgeVideoView$1 outer) {
        super();
        this.parent = outer;
    }

    @Override
    protected final void onPlayClick(View view) {
        MBridgeVideoView.access$11900(this.parent.this$0, "video_play_click");
    }
}
