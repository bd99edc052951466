/*
 * Acts as a callback whose behaviour depends on kind. Kind 0 takes a Direction and queues a
 * LambdaDispatcher onto the screen's GL thread. Any other kind takes an EngineRenderer and sets up
 * the 2D placement view. On first use it creates the placement state from the picked world point.
 * After that it copies the placement into the building, points an orthographic camera straight
 * down over it and rebuilds geometry for the building's bounds.
 */
package com.talderex.isometricviewer.engine;

import app.actions.LambdaDispatcher;

public final class SceneStateAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PlacingScreen2D state;
    public final MainActivity activity;

    public SceneStateAction(PlacingScreen2D state, MainActivity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                Direction requestedDirection = (Direction) object;
                LambdaDispatcher geometryCommand = new LambdaDispatcher(3, this.state, requestedDirection, this.activity);
                this.state.runOnGlThread(geometryCommand);
                break;
            }
            default: {
                EngineRenderer renderer = (EngineRenderer) object;

                Camera activeCamera = renderer.camera;
                PlacingScreen2D owner = this.state;
                MainActivity activity = this.activity;
                owner.activity = activity;
                Building nativeBuilding = owner.building;

                // The placement state is created only once, so point picking, crop and camera
                // fitting happen on the first call alone; later calls reuse the stored placement.
                if (owner.placement == null) {
                    float[] targetWorldPosition =
                            GlUtil.pickPoint(activeCamera, owner.world, false);
                    // Камера размещения смотрит в сторону, противоположную текущей.
                    float displacedYaw = (activeCamera.yaw + 180.0f) % 360.0f;
                    if (displacedYaw < 0.0f) {
                        displacedYaw += 360.0f;
                    }
                    float opposedYaw = displacedYaw;
                    SceneCamera freshPlacementState =
                            NativeRuntime.buildPlacementState(
                                    owner.building,
                                    targetWorldPosition[0],
                                    targetWorldPosition[1],
                                    targetWorldPosition[2],
                                    opposedYaw,
                                    activeCamera.aspect);
                    owner.placement = freshPlacementState;

                    // Crop is applied only when both extras are present. If a value can't be read
                    // as an int, it falls back to the building's own min or max Y.
                    if (activity.getIntent().hasExtra("cropBottomY")
                            && activity.getIntent().hasExtra("cropTopY")) {
                        freshPlacementState.setCrop(
                                nativeBuilding,
                                activity.getIntent().getIntExtra("cropBottomY", nativeBuilding.getMinY()),
                                activity.getIntent().getIntExtra("cropTopY", nativeBuilding.getMaxY()));
                    }

                    SceneCamera placement = owner.placement;
                    // Fitting runs after any crop has been set on the new placement.
                    SceneCamera.fitCamera(placement, nativeBuilding, opposedYaw, activeCamera.aspect);
                }

                SceneCamera placement = owner.placement;
                // The building receives the raw placement position on every call, while the camera
                // below adds offsetX and offsetZ on top.
                nativeBuilding.placementX = placement.positionX;
                SceneCamera placement2 = owner.placement;
                nativeBuilding.placementZ = placement2.positionZ;

                // Ортографическая проекция для 2D-взгляда сверху
                activeCamera.orthographic = true;

                float placementX =
                        owner.placement.positionX + owner.placement.offsetX;
                float placementZ =
                        owner.placement.positionZ + owner.placement.offsetZ;

                // Places the camera at height 5000 over the offset placement point, and refreshes
                // the projection before the view.
                activeCamera.setPosition(placementX, 5000.0f, placementZ);
                activeCamera.setTopDownHeight(5000.0f);
                activeCamera.updateProjection();
                activeCamera.updateView();

                // A pending visual state is applied once, after the computed setup so that it
                // takes precedence, and is then cleared.
                PlacementCameraVisualState preparedCameraState = owner.placementState;
                if (preparedCameraState != null) {
                    preparedCameraState.applyTo(activeCamera);
                    owner.placementState = null;
                }

                // The upper bounds are exclusive, hence the +1. For example, minX 0 and maxX 15
                // produce the range 0 to 16, covering 16 units.
                owner.buildGeometry(
                        nativeBuilding.getMinX(),
                        nativeBuilding.getMinZ(),
                        nativeBuilding.getMaxX() + 1,
                        nativeBuilding.getMaxZ() + 1
                );
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
