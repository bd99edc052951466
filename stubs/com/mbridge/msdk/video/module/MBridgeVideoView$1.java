// Stand-in for an ad SDK's inner object of its video view (not served), under its synthetic name.
package com.mbridge.msdk.video.module;

class MBridgeVideoView$1 {
    final MBridgeVideoView this$0;

    MBridgeVideoView$1(MBridgeVideoView outer) {
        this.this$0 = outer;
    }
}
