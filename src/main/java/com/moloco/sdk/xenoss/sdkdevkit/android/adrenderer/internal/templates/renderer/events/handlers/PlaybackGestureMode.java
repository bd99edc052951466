/*
 * Three modes, VIDEO, MRAID and STATIC, each tied to a fixed container name string.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

public enum PlaybackGestureMode {
    VIDEO("videoContainer"),
    MRAID("mraidContainer"),
    STATIC("staticContainer");

    /**
     * Set once per constant; for example, MRAID.containerName is "mraidContainer".
     */
    public final String containerName;

    PlaybackGestureMode(String containerName) {
        this.containerName = containerName;
    }
}
