/*
 * Places the renderer's camera on a sphere of radius distance around the origin, at the screen's
 * default yaw and a fixed pitch of -30 degrees. It then applies an optional adjustment, rebuilds
 * the view, and lets the screen clamp focus and refresh building visibility. Those last two steps
 * run after updateView, so they see the final camera.
 */
package com.talderex.isometricviewer.engine;

/** Positions the camera at default angle and elevation relative to [originX, originY, originZ]. */
public final class SceneRenderer implements kotlin.jvm.functions.Function1 {
    public final BuildingViewerScreen scene;
    public final float originX;
    public final float distance;
    public final float originY;
    public final float originZ;
    public final CameraAdjuster extraPass;

    public SceneRenderer(BuildingViewerScreen scene, float originX, float distance, float originY, float originZ, CameraAdjuster extraPass) {
        this.scene = scene;
        this.originX = originX;
        this.distance = distance;
        this.originY = originY;
        this.originZ = originZ;
        this.extraPass = extraPass;
    }

    @Override
    public final Object invoke(Object object) {
        EngineRenderer renderer = (EngineRenderer) object;
        Camera camera = renderer.camera;
        float yaw = scene.yawDefault;
        float pitch = -30f;
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double xDistance = distance * Math.cos(yawRad);
        // sin(-30°) is -0.5, so the camera sits distance/2 above originY.
        double yDistance = distance * Math.sin(pitchRad);
        double zDistance = distance * Math.sin(yawRad);
        // The horizontal offset is scaled by cos(pitch). With distance 100 and yaw 0, the camera
        // goes to (originX - 86.6, originY + 50, originZ).
        camera.setPosition((float) (originX - xDistance * Math.cos(pitchRad)),
                (float) (originY - yDistance * 1.0),
                (float) (originZ - zDistance * Math.cos(pitchRad)));
        camera.setAngles(yaw, pitch);
        // extraPass is optional and runs before updateView, so any change it makes to the camera
        // enters the rebuilt view.
        if (extraPass != null) {
            extraPass.adjust(camera);
        }
        camera.updateView();
        scene.clampFocus(camera);
        scene.building.updateVisibility(camera);
        return kotlin.Unit.INSTANCE;
    }
}
