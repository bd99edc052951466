/*
 * Lets the user position a building model over a world view and then writes it into the world
 * through native code. The constructor loads the building through a ChunksRenderer, reads its
 * block bounds from native code and derives the bounding box and the starting offsets. Each render
 * frame applies held vertical moves, rebuilds the building camera from the world camera plus
 * offsets and rotation, streams the building chunks around that camera on a background RenderTasks
 * job, and then draws them. finish() turns the offsets into world placement values for the current
 * rotation and calls nativePutBuildingInMinecraft. A volatile cancel flag, shared with dispose and
 * cancelBuildingInstalling, lets the placement task stop.
 */
package com.talderex.isometricviewer.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.talderex.isometricviewer.Utils.RenderedChunk;
import com.talderex.isometricviewer.Utils.ChunkException;
import com.talderex.isometricviewer.Utils.LevelDB.DatabaseCorruptException;
import com.talderex.isometricviewer.Utils.LevelDB.InvalidArgumentException;
import com.talderex.isometricviewer.Utils.LevelDB.NotFoundException;
import com.talderex.isometricviewer.Utils.LevelDB.NotSupportedException;
import com.talderex.isometricviewer.Utils.RenderTasks;
import com.talderex.isometricviewer.View.ChunksRenderer;
import com.talderex.isometricviewer.View.GUI.BuildingGUI;
import com.talderex.isometricviewer.ChunkMath;
import com.talderex.isometricviewer.Controller.OffsetController;
import com.talderex.isometricviewer.Controller.Camera.CameraInputController;
import com.talderex.isometricviewer.Controller.Listener.GUIListener;
import com.talderex.isometricviewer.DebugOverlay;
import com.talderex.isometricviewer.Game;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class PlacingScreen extends WorldScreen implements OffsetController {

    private static final float MOVING_VELOCITY = 2.0f;
    protected BoundingBox boundingBox;
    protected ModelInstance boundingBoxModel;
    protected float buildingRotation = 0.0f;
    protected float buildingOffsetX = 0.0f;
    protected float buildingOffsetZ = 0.0f;
    protected boolean movingUp = false;
    protected boolean movingDown = false;
    private FutureTask<Boolean> task;
    protected PerspectiveCamera buildingCamera;
    private FillViewport fillViewport;
    protected String filePath;
    protected String fileName;
    private ChunksRenderer buildingRenderer;
    protected int chunksOnX;
    protected int chunksOnY;
    protected int worldTop;
    protected int bottomY;
    protected int topY;
    protected int leftX;
    protected int rightX;
    protected int frontZ;
    protected int rearZ;
    protected int buildingY;
    protected int buildingHeight;
    private ModelBatch buildingModelBatch;
    /**
     * Set on the render thread and cleared by the worker task, so it is volatile. While it is
     * true, no second range task is submitted.
     */
    private volatile boolean buildingIsUpdating = false;
    /**
     * Height of the building above its own bottom, in pixels at 32 per block. It is subtracted
     * from the world camera's y, so raising the building lowers the building camera.
     */
    protected float pixelHeightAboveMap;
    /**
     * Accumulates per-frame movement; each time it reaches 32, the building moves by one block.
     */
    private float verticalMovingSteps = 0.0f;
    private int taps = 0;
    /**
     * Integer.MAX_VALUE never equals a clamped window edge, so the first updateBuildingChunks call
     * always sees a changed window.
     */
    private int currentBuildingLeftChunkX = Integer.MAX_VALUE;
    private int currentBuildingRightChunkX = Integer.MAX_VALUE;
    private int currentBuildingTopChunkY = Integer.MAX_VALUE;
    private int currentBuildingBottomChunkY = Integer.MAX_VALUE;
    protected Vector3 buildingCenter = new Vector3();
    /**
     * Read by the placement task on another thread, so it is volatile.
     */
    private volatile boolean installingTaskIsCanceled = false;
    /**
     * Starts at -1 so that the first progress value, even 0, is reported.
     */
    private int currentPercentage = -1;

    public PlacingScreen(Game main, int selectedMapIndex, boolean isMapSelected, String projectName,
                         String mapName, String filesFolderPath, String fileFullName, long seed,
                         String filePath, String fileName, int bottomY, int topY,
                         int chunksOnX, int chunksOnY, int worldTop) {
        super(main, selectedMapIndex, isMapSelected, projectName, mapName);
        this.filePath = filePath;
        this.fileName = fileName;
        this.chunksOnX = chunksOnX;
        this.chunksOnY = chunksOnY;
        this.worldTop = worldTop;
        this.bottomY = bottomY;
        this.topY = topY;

        buildingCamera = new PerspectiveCamera();
        buildingCamera.near = worldCamera.near;
        buildingCamera.far = worldCamera.far;
        buildingCamera.fieldOfView = worldCamera.fieldOfView;

        fillViewport = new FillViewport(1280, 720, buildingCamera);
        fillViewport.apply();

        buildingRenderer = new ChunksRenderer(filesFolderPath, fileFullName, selectedMapIndex,
            seed, this.bottomY, this.topY);
        // The renderer reports the building's real bottom and top. These replace the values passed
        // in and are pushed back into the renderer.
        this.bottomY = nativeGetBuildingBottomY(buildingRenderer.getPtr());
        this.topY = nativeGetBuildingTopY(buildingRenderer.getPtr());
        buildingRenderer.setBottomY(this.bottomY);
        buildingRenderer.setTopY(this.topY);
        leftX = nativeGetBuildingLeftX(buildingRenderer.getPtr());
        rightX = nativeGetBuildingRightX(buildingRenderer.getPtr());
        frontZ = nativeGetBuildingFrontZ(buildingRenderer.getPtr());
        rearZ = nativeGetBuildingRearZ(buildingRenderer.getPtr());

        calculateBoundingBox();
        // The range is inclusive, so a bottom of 10 and a top of 14 give a height of 5 blocks.
        buildingHeight = this.topY - this.bottomY + 1;
        buildingModelBatch = new ModelBatch();

        // The building starts at the height of the world view's center. With buildingY 70 and
        // bottomY 10, it sits 60 blocks × 32 = 1920 pixels up.
        buildingY = ChunkMath.toBlockCoordinate(center.y);
        pixelHeightAboveMap = buildingY * 32 - this.bottomY * 32;
        // Offsets are measured relative to the player's chunk at 512 units per chunk. A player
        // chunk X of 3 gives offsetX -1536. With chunksOnY 8 and a player chunk Z of 2, offsetZ
        // becomes 8×512 − 2×512 = 3072.
        buildingOffsetX -= worldRenderer.getPlayerChunkX() * 512;
        buildingOffsetZ += this.chunksOnY * 512 - worldRenderer.getPlayerChunkZ() * 512;
    }

    @Override
    protected abstract GUIListener initGUIListener();
    @Override
    protected abstract BuildingGUI initGUI();
    @Override
    protected abstract CameraInputController initCameraInputProcessor();

    /**
     * Covers minX..maxX and minZ..maxZ inclusive, growing one ring at a time. After each ring it
     * builds meshes, so chunks near the center appear first. For x from 0 to 4, the passes cover
     * 2, then 1..3, then 0..4. The max edge then becomes 5 and the loop stops; the inner loops use
     * Math.min, so the overshoot is never queued. An IOException is reported and sets
     * addToRenderTaskIsCanceled, which stops both queuing and mesh building for the rest of the
     * run.
     */
    private void addBuildingChunksRangeToRender(int minX, int maxX, int minZ, int maxZ) {
        int testX = (minX + maxX) / 2;
        int testZ = (minZ + maxZ) / 2;
        int minChunkX = testX;
        int maxChunkX = testX;
        int minChunkZ = testZ;
        int maxChunkZ = testZ;

        // grow the rendered area outwards from the center of the range
        while (minChunkX > minX || maxChunkX <= maxX || minChunkZ > minZ || maxChunkZ <= maxZ) {
            for (int x = minChunkX; x <= Math.min(maxChunkX, maxX); ++x) {
                for (int z = minChunkZ; z <= Math.min(maxChunkZ, maxZ); ++z) {
                    if (buildingRenderer != null && !buildingRenderer.chunkIsRendering(x, z)
                        && !RenderTasks.isStopped() && !addToRenderTaskIsCanceled) {
                        try {
                            buildingRenderer.addChunkToRender(x, z);
                        }
                        catch (IOException e) {
                            main.reportException(e);
                            addToRenderTaskIsCanceled = true;
                        }
                    }
                }
            }

            // An interrupt from cancelBuildingChunksTask skips mesh building, but the loop still
            // runs until its edges are reached.
            if (buildingRenderer != null && !Thread.currentThread().isInterrupted()
                && !addToRenderTaskIsCanceled) {
                buildingRenderer.createMeshesFromTempBuffers();
            }

            if (minChunkX > minX) { --minChunkX; }
            if (maxChunkX <= maxX) { ++maxChunkX; }
            if (minChunkZ > minZ) { --minChunkZ; }
            if (maxChunkZ <= maxZ) { ++maxChunkZ; }
        }
    }

    /**
     * Only one range task runs at a time. The flag is cleared both on return and in done(), so a
     * cancelled or failed task also frees the slot. The task is kept so that
     * cancelBuildingChunksTask can interrupt it.
     */
    private void asyncRenderBuildingChunksRange(final int minX, final int maxX, final int minZ,
                                                final int maxZ) {
        if (!buildingIsUpdating) {
            buildingIsUpdating = true;

            task = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    addBuildingChunksRangeToRender(minX, maxX, minZ, maxZ);
                    buildingIsUpdating = false;
                    return true;
                }
            }) {
                @Override
                protected void done() {
                    buildingIsUpdating = false;
                }
            };

            RenderTasks.submit(task);
        }
    }

    /**
     * Converts block bounds to pixels at 32 per block. The max side adds 32 so the last block is
     * fully enclosed, and 0.1 pads every side except the bottom. For leftX 2 and rightX 5, x runs
     * from 63.9 to 192.1. The center, used as the rotation pivot, is snapped on x and z with
     * alignToBlock.
     */
    private void calculateBoundingBox() {
        final float intersectOffset = 0.1f;
        Vector3 min = new Vector3(
            leftX * 32 - intersectOffset,
            bottomY * 32,
            frontZ * 32 + -intersectOffset
        );
        Vector3 max = new Vector3(
            (rightX * 32 + 32) + intersectOffset,
            (topY  * 32 + 32) + intersectOffset,
            (rearZ * 32 + 32) + intersectOffset
        );
        boundingBox = new BoundingBox(min, max);
        boundingBox.getCenter(buildingCenter);
        buildingCenter.x = ChunkMath.alignToBlock(buildingCenter.x);
        buildingCenter.z = ChunkMath.alignToBlock(buildingCenter.z);
    }

    private void dialogPuttingChunks() {
        if (!installingTaskIsCanceled) {
            main.showPuttingChunksDialog();
        }
    }

    /**
     * Progress is passed on only when its whole percentage changes. For example, 0.414 and 0.419
     * both give 41, so only one update is sent. Nothing is reported after cancellation.
     */
    private void setProgress(float progress) {
        if (!installingTaskIsCanceled) {
            int percentage = (int) (progress * 100);

            if (currentPercentage != percentage) {
                currentPercentage = percentage;
                main.setInstallingProgress(percentage);
            }
        }
    }

    protected abstract void cameraLookAtBuilding();

    private void updateBuildingCamera() {
        if (buildingCamera != null) {
            fillViewport.apply();

            // undo the building rotation before applying the offsets
            buildingCamera.rotateAround(buildingCenter, Vector3.Y, -buildingRotation);

            // The position is taken from the world camera plus the building offsets, which makes
            // the building appear shifted relative to the world.
            buildingCamera.position.x = worldCamera.position.x + buildingOffsetX;
            buildingCamera.position.y = worldCamera.position.y - pixelHeightAboveMap;
            buildingCamera.position.z = worldCamera.position.z + buildingOffsetZ;

            buildingCamera.rotateAround(buildingCenter, Vector3.Y, buildingRotation);
            buildingCamera.update();
        }
    }

    /**
     * Builds a red box at 0.3 alpha with alpha blending and face culling disabled, so it stays
     * visible from inside. A new model is created on each call.
     */
    protected void addBoundingBoxToRender() {
        if (boundingBox != null) {
            ModelBuilder modelBuilder = new ModelBuilder();
            modelBuilder.begin();
            MeshPartBuilder part = modelBuilder.part("box",
                GL20.GL_TRIANGLES, VertexAttributes.Usage.Position | VertexAttributes.Usage.ColorPacked,
                new Material(
                    ColorAttribute.createDiffuse(1f, 0f, 0f, 0.3f),
                    new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA),
                    new IntAttribute(IntAttribute.CullFace, GL20.GL_NONE)));

            BoxShapeBuilder.build(part, boundingBox);
            boundingBoxModel = new ModelInstance(modelBuilder.end());
        }
    }

    /**
     * Uses the same player-chunk terms as the constructor's offset setup. x removes x plus
     * playerChunkX×512, and z removes y minus (chunksOnY×512 − playerChunkZ×512).
     */
    protected void addOffsetToWorldCenter(float x, float y) {
        center.x -= (x + (worldRenderer.getPlayerChunkX() * 512));
        center.z -= y - (this.chunksOnY * 512 - worldRenderer.getPlayerChunkZ() * 512);
    }

    /**
     * The window spans chunksRadiusAroundPlayer chunks on each side of the chunk under the
     * building camera, clamped to 0..chunksOnX and 0..chunksOnY. A camera chunk of 1 with radius 3
     * gives -2..4, which is clamped to 0..4. Work is done only when the window changes and no
     * range task is running.
     */
    private void updateBuildingChunks() {
        if (!buildingIsUpdating && buildingRenderer != null && buildingCamera != null) {
            final int newBuildingLeftChunkX;
            final int newBuildingRightChunkX;
            final int newBuildingTopChunkY;
            final int newBuildingBottomChunkY;

            int buildingChunkX = ChunkMath.toChunk(buildingCamera.position.x);
            int buildingChunkY = ChunkMath.toChunk(buildingCamera.position.z);
            final int playerChunksRadius = this.chunksRadiusAroundPlayer;

            newBuildingLeftChunkX = buildingChunkX - playerChunksRadius;
            newBuildingRightChunkX = buildingChunkX + playerChunksRadius;
            newBuildingTopChunkY = buildingChunkY - playerChunksRadius;
            newBuildingBottomChunkY = buildingChunkY + playerChunksRadius;

            final int minX = (newBuildingLeftChunkX < 0) ? 0 : newBuildingLeftChunkX;
            final int maxX = (newBuildingRightChunkX > chunksOnX) ? chunksOnX : newBuildingRightChunkX;

            final int minZ = (newBuildingTopChunkY < 0) ? 0 : newBuildingTopChunkY;
            final int maxZ = (newBuildingBottomChunkY > chunksOnY) ? chunksOnY : newBuildingBottomChunkY;

            if (currentBuildingLeftChunkX != minX ||
                currentBuildingRightChunkX != maxX ||
                currentBuildingTopChunkY != minZ ||
                currentBuildingBottomChunkY != maxZ) {
                currentBuildingLeftChunkX = minX;
                currentBuildingRightChunkX = maxX;
                currentBuildingTopChunkY = minZ;
                currentBuildingBottomChunkY = maxZ;

                // delete old chunks
                for (RenderedChunk chunkCoordinate : buildingRenderer.renderedChunks) {
                    int chunkX = chunkCoordinate.x;
                    int chunkY = chunkCoordinate.z;

                    if (chunkX < minX || chunkX > maxX || chunkY < minZ || chunkY > maxZ) {
                        buildingRenderer.removeChunkFromRendering(chunkCoordinate);
                    }
                }

                // find chunks to render
                for (int x = minX; x < maxX; ++x) {
                    for (int z = minZ; z < maxZ; ++z) {
                        if (!buildingRenderer.chunkIsRendering(x, z)) {
                            asyncRenderBuildingChunksRange(minX, maxX, minZ, maxZ);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each frame adds taps × 2 to the accumulator. With taps 4, it grows by 8 per frame, so the
     * building moves one block every 4 frames. Up takes priority if both flags are set.
     */
    private void verticalMove() {
        if (movingUp) {
            verticalMovingSteps += taps * MOVING_VELOCITY;
            if (verticalMovingSteps >= 32.0f) {
                verticalMovingSteps = 0.0f;
                moveBuildingUp();
            }
        }
        else if (movingDown) {
            verticalMovingSteps += taps * MOVING_VELOCITY;
            if (verticalMovingSteps >= 32.0f) {
                verticalMovingSteps = 0.0f;
                moveBuildingDown();
            }
        }
    }

    @Override
    protected void cancelBuildingChunksTask() {
        super.cancelBuildingChunksTask();
        if (task != null) {
            // cancel(true) interrupts the worker, and done() then clears buildingIsUpdating so a
            // later update can submit again.
            task.cancel(true);
        }
    }

    @Override
    public void show() {
        super.show();
        cameraLookAtBuilding();
    }

    protected void startMovingUp(int taps) {
        this.taps = taps;

        movingUp = true;
        // Starting at 32 makes the first frame cross the threshold, so a press moves the building
        // one block at once.
        verticalMovingSteps = 32.0f;
    }

    protected void startMovingDown(int taps) {
        this.taps = taps;

        movingDown = true;
        verticalMovingSteps = 32.0f;
    }

    protected void endMovingUp() {
        movingUp = false;
        verticalMovingSteps = 0.0f;
    }

    protected void endMovingDown() {
        movingDown = false;
        verticalMovingSteps = 0.0f;
    }

    /**
     * The warning fires when the building's top reaches the world top. For example, buildingY 250
     * with height 6 and a world top of 256 gives 256 ≥ 256. The move is still applied.
     */
    protected boolean moveBuildingUp() {
        ++buildingY;
        pixelHeightAboveMap += 32.0f;

        if (buildingY + buildingHeight >= worldRenderer.getWorldTop()) {
            main.showWorldTopReached(worldRenderer.getWorldTop());
        }

        return true;
    }

    protected boolean moveBuildingDown() {
        --buildingY;
        pixelHeightAboveMap -= 32.0f;
        return true;
    }

    /**
     * Steps the angle through 0, 90, 180 and 270 and back to 0. The camera is turned the same 90
     * degrees around the building center to match.
     */
    protected void rotateBuilding() {
        if (buildingRotation == 0.0f) {
            buildingRotation = 90.0f;
        }
        else if (buildingRotation == 90.0f) {
            buildingRotation = 180.0f;
        }
        else if (buildingRotation == 180.0f) {
            buildingRotation = 270.0f;
        }
        else if (buildingRotation == 270.0f) {
            buildingRotation = 0.0f;
        }

        if (buildingCamera != null) {
            buildingCamera.rotateAround(buildingCenter, Vector3.Y, 90.0f);
        }
    }

    public static native long nativeCreateBuilding(
        String filesFolderPath,
        String fileFullName,
        boolean useBlockInNeighbourChunks,
        int leftX, int rightX,
        int frontZ, int rearZ,
        int bottomY
    );

    private native void nativePutBuildingInMinecraft(long ptr, long worldPtr,
        int angle, float offsetX, int buildingY, float offsetZ)
            throws IOException, DatabaseCorruptException, NotFoundException, NotSupportedException,
        InvalidArgumentException, ChunkException;

    /**
     * Bounds are read from the renderer's native pointer as block coordinates. The caller scales
     * them by 32.
     */
    public native int nativeGetBuildingLeftX(long ptr);
    public native int nativeGetBuildingRightX(long ptr);
    public native int nativeGetBuildingFrontZ(long ptr);
    public native int nativeGetBuildingRearZ(long ptr);
    public native int nativeGetBuildingTopY(long ptr);
    public native int nativeGetBuildingBottomY(long ptr);

    @Override
    public void render(float delta) {
        super.render(delta);

        // Order matters: the vertical move changes pixelHeightAboveMap before the camera is
        // rebuilt, and the chunk window is taken from the rebuilt camera's position.
        verticalMove();
        updateBuildingCamera();
        updateBuildingChunks();

        if (buildingCamera != null) {
            buildingRenderer.render(buildingCamera, chunksRadiusAroundPlayer);

            // The bounding box is drawn with the building camera, so it follows the building's
            // offsets and rotation.
            buildingModelBatch.begin(buildingCamera);
            if (boundingBoxModel != null) {
                buildingModelBatch.render(boundingBoxModel);
            }
            buildingModelBatch.end();
        }

        if (ChunkMath.debug) {
            DebugOverlay.getInstance().addText("building meshes: ").addNumber(buildingRenderer.meshesAmount());
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        fillViewport.update(width, height);
    }

    @Override
    public void dispose() {
        // Setting the flag first makes a running placement task skip both the native put and the
        // result report.
        installingTaskIsCanceled = true;
        super.dispose();
        buildingModelBatch.dispose();
        if (boundingBoxModel != null) { boundingBoxModel.model.dispose(); }
        buildingRenderer.dispose();
    }

    @Override
    public float getBuildingRotation() {
        return buildingRotation;
    }

    @Override
    public void addOffsetX(float offsetX) {
        // The second input axis moves the building along world z, and both axes are subtracted.
        buildingOffsetX -= offsetX;
    }

    @Override
    public void addOffsetY(float offsetY) {
        buildingOffsetZ -= offsetY;
    }

    public boolean isBuildingInstallingCanceled() {
        return installingTaskIsCanceled;
    }

    /**
     * The flag makes a pending placement task skip its work. addToRenderTaskIsCanceled is cleared
     * so that the world chunk update that follows can queue chunks again.
     */
    public void cancelBuildingInstalling() {
        main.sendEvent("cancel_installing_building");
        installingTaskIsCanceled = true;
        addToRenderTaskIsCanceled = false;
        gui.hideInstallingProgress();
        super.updateChunks();
    }

    @Override
    public void finish() {
        main.sendEvent("finish_placing");
        gui.showInstallingProgress();

        installingTaskIsCanceled = false;
        // Stops any building chunk task before placement, after the cancel flag has been reset for
        // this run.
        cancelBuildingChunksTask();

        RenderTasks.submit(new FutureTask<>(() -> {
            main.runTask(() -> {
                main.setInstallingProgress(0);

                long st = System.nanoTime();
                float offsetX = buildingOffsetX;
                float offsetZ = buildingOffsetZ;

                // Converts the offsets for the rotation about buildingCenter. At 180 degrees with
                // chunksOnX 8 (4096 units) and a center x of 1000, offsetX grows by 4096 − 2000 =
                // 2096. At 0 degrees the offsets pass through unchanged.
                if (buildingRotation == 90.0f) {
                    offsetX -= buildingCenter.x - (chunksOnY * 512 - buildingCenter.z);
                    offsetZ += buildingCenter.x - buildingCenter.z;
                }
                else if (buildingRotation == 180.0f) {
                    offsetX += (chunksOnX * 512 - buildingCenter.x * 2);
                    offsetZ += (chunksOnY * 512 - buildingCenter.z * 2);
                }
                else if (buildingRotation == 270.0f) {
                    offsetX += (buildingCenter.z - buildingCenter.x);
                    offsetZ -= buildingCenter.z - (chunksOnX * 512 - buildingCenter.x);
                }

                boolean putFailed = false;
                try {
                    // If the placement was cancelled before this point, the native call is skipped
                    // and the result step below does nothing.
                    if (!installingTaskIsCanceled) {
                        nativePutBuildingInMinecraft(
                            buildingRenderer.getPtr(), worldRenderer.getPtr(),
                            (int) buildingRotation,
                            offsetX, buildingY, offsetZ);
                    }
                }
                catch (IOException | DatabaseCorruptException | NotFoundException |
                    NotSupportedException | InvalidArgumentException e) {
                    Gdx.app.error("tester", "finish: " + e.getMessage());
                    main.sendEvent("finish_error");

                    main.reportException(e);
                    // The failure is passed to onInstallingFinished as -565, and putFailed keeps
                    // the success path from reporting a second result.
                    main.onInstallingFinished(-565L);
                    putFailed = true;
                }

                if (!installingTaskIsCanceled && !putFailed) {
                    long installResult = main.getInstallResult();
                    main.onInstallingFinished(installResult);

                    long en = System.nanoTime();
                    // The elapsed time is converted from nanoseconds to milliseconds by dividing
                    // by 1,000,000.
                    Gdx.app.log("tester", "put took: " + (en - st) / 1000000L);
                }
            });

            return true;
        }));
    }
}
