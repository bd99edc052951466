/*
 * Each instance carries a fixed pair of gesture amounts and applies it once when invoked with the
 * renderer, then returns Unit.INSTANCE.
 */
package com.talderex.isometricviewer.engine;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Camera gesture applied to the renderer (EngineRenderer, on its GL thread): opcode 0 zooms, 1 pans, and any other value rotates.
 */
public final class ViewportAction implements Function1 {

    public final int opcode;
    public final float amountX;
    public final float amountY;

    public ViewportAction(int opcode, float amountX, float amountY) {
        this.opcode = opcode;
        this.amountX = amountX;
        this.amountY = amountY;
    }

    @Override
    public final Object invoke(Object object) {
        EngineRenderer renderer = (EngineRenderer) object;
        switch (opcode) {
            case 0: {
                // Zoom: divide the camera height by the squared scale, clamped between 100 and the scene extent.
                Camera camera = renderer.camera;
                // For example, a pinch scale of 2 divides a height of 800 by 4 to give 200, while
                // a scale of 0.5 multiplies it by 4.
                float scaleSquared = (float) Math.pow(this.amountX, 2.0);
                float[] position = camera.position.values;
                float height = position[1] /= scaleSquared;
                // In this branch amountY sets the ceiling: with amountY 1 it is 512 × 0.9 × 2 =
                // 921.6.
                float maxHeight = this.amountY * 512.0f * 0.9f * 2.0f;
                if (height < 100.0f) {
                    position[1] = 100.0f;
                }
                // The ceiling is applied after the floor, so when amountY is below about 0.11 the
                // ceiling drops under 100 and wins.
                if (position[1] > maxHeight) {
                    position[1] = maxHeight;
                }
                // The projection is recomputed only after clamping, so it uses the final height.
                camera.updateProjection();
                break;
            }
            case 1: {
                renderer.camera.pan(this.amountX, this.amountY);
                break;
            }
            default: {
                Camera camera = renderer.camera;
                // Drag amounts are scaled by 50, so amountX 0.2 turns yaw by 10. A positive
                // amountY lowers pitch, and neither angle is clamped here.
                camera.yaw = this.amountX * 50.0f + camera.yaw;
                camera.pitch -= this.amountY * 50.0f;
                camera.updateDirection();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
