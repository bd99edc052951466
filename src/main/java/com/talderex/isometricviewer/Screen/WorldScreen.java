/*
 * Shows a world read from an open database: it owns a perspective camera inside a 1280x720 fill
 * viewport, a ChunksRenderer built around a native world pointer, and the camera and gesture input
 * processors. Each frame, updateChunks adjusts the visible chunk radius to the frame rate, drops
 * chunks outside the square around the camera and, if any chunk inside it is missing, submits one
 * background task that adds chunks in growing squares from the centre. The worldIsUpdating flag
 * and the lock coordinate that task with the render thread and with dispose, which waits for the
 * lock before freeing the renderer. GUI movement callbacks are forwarded to the camera input
 * controller whenever one exists.
 */
package com.talderex.isometricviewer.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.talderex.isometricviewer.Utils.LevelDB.DatabaseManager;
import com.talderex.isometricviewer.Utils.RenderedChunk;
import com.talderex.isometricviewer.Utils.RenderTasks;
import com.talderex.isometricviewer.View.GUI.BuildingGUI;
import com.talderex.isometricviewer.View.ChunksRenderer;
import com.talderex.isometricviewer.ChunkMath;
import com.talderex.isometricviewer.Controller.Listener.GUIListener;
import com.talderex.isometricviewer.Controller.Camera.CameraInputController;
import com.talderex.isometricviewer.DebugOverlay;
import com.talderex.isometricviewer.Game;

import java.io.IOException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Screen where user can explore his world.
 */
public abstract class WorldScreen implements Screen, GUIListener {

    /**
     * Used by cameraLookAtMap so the camera faces along negative z with y up.
     */
    public static final Vector3 CAMERA_DIRECTION = new Vector3(0, 0, -1);
    public static final Vector3 CAMERA_UP = new Vector3(0, 1, 0);
    /**
     * Lower bound for chunksRadiusAroundPlayer; setRadiusAroundPlayer never shrinks the radius
     * below it.
     */
    private static final int MIN_CHUNKS_RADIUS_AROUND_PLAYER = 2;
    /**
     * Frame rate below which the radius shrinks by one step, at most once per half second.
     */
    private static final int DECREASE_CHUNKS_FPS = 20;
    /**
     * Frame rate above which the radius grows by one step, at most once per quarter second.
     */
    private static final int INCREASE_CHUNKS_FPS = 40;

    protected Game main;

    protected PerspectiveCamera worldCamera;
    private FillViewport fillViewport;

    protected BuildingGUI gui;
    protected ChunksRenderer worldRenderer;

    protected GestureDetector gestureDetector;
    protected CameraInputController worldCameraInputProcessor;

    /**
     * Kept so that cancelBuildingChunksTask can interrupt the chunk-loading task while it runs.
     */
    protected FutureTask<Boolean> addToRenderTask;

    /** Maximal chunks radius around the player */
    protected int maxChunksRadiusAroundPlayer = 15;
    /** Current chunks radius around the player, depends on rendering speed */
    protected int chunksRadiusAroundPlayer = MIN_CHUNKS_RADIUS_AROUND_PLAYER;

    /** The indexes of the chunks that is supposed to be rendered */
    protected int currentLeftChunkX = Integer.MAX_VALUE, currentRightChunkX = Integer.MAX_VALUE, currentTopChunkY = Integer.MAX_VALUE, currentBottomChunkY = Integer.MAX_VALUE;

    /**
     * Set on the render thread before submitting a task and cleared by that task; while it is
     * true, updateChunks skips all work, so only one task is queued at a time.
     */
    protected volatile boolean worldIsUpdating = false;
    /**
     * Once set, the chunk task stops adding chunks and building meshes.
     */
    protected volatile boolean addToRenderTaskIsCanceled = false;
    /** Used to make rendering process thread safe */
    protected ReentrantLock lock = new ReentrantLock();

    /** Sets the camera view to stare at the map */
    protected Vector3 center;

    // Time of the last radius change
    private long startTime;

    /**
     * The camera and viewport must exist before the GUI is set up, and the renderer needs the
     * native world pointer from createWorld, which is 0 if the database is closed or fails.
     */
    public WorldScreen (Game game, int RenDist, boolean resizing, String databasePath, String worldName){
        main = game;
        worldCamera = new PerspectiveCamera();
        worldCamera.near = 10;
        worldCamera.far = 30000;
        worldCamera.fieldOfView = 67;
        fillViewport = new FillViewport(1280, 720, worldCamera);
        fillViewport.apply();

        gui = initGUI();
        gui.setListener(initGUIListener());
        game.addGUI(gui);

        worldRenderer = new ChunksRenderer(databasePath, worldName, RenDist, createWorld(resizing));
        // Copies the player position so that later moves of center do not change the renderer's
        // vector.
        center = new Vector3(worldRenderer.getPlayerPixelCoordinatesVector());

        // Is used to regulate the chunks radius depending on the render speed
        startTime = TimeUtils.nanoTime();
    }

    public abstract void finish();

    /**
     * Changes radius around player depending on fps
     */
    private void setRadiusAroundPlayer(){
        int fps = Gdx.graphics.getFramesPerSecond();
        // Above 40 fps the radius grows by one every 0.25 s, up to 15. Below 20 fps it shrinks
        // every 0.5 s, down to 2. Between those rates it stays put. At a steady 60 fps, growing
        // from 2 to 15 takes at least 13 steps, about 3.25 s.
        if(fps > INCREASE_CHUNKS_FPS && (TimeUtils.nanoTime() - startTime > 250000000)){
            // Radius is increased only if 0,25 sec has passed
            startTime = TimeUtils.nanoTime();
            if(chunksRadiusAroundPlayer < maxChunksRadiusAroundPlayer){
                chunksRadiusAroundPlayer++;
            }
        }
        else if(fps < DECREASE_CHUNKS_FPS && (TimeUtils.nanoTime() - startTime > 500000000)){
            startTime = TimeUtils.nanoTime();
            if(chunksRadiusAroundPlayer > MIN_CHUNKS_RADIUS_AROUND_PLAYER) {
                chunksRadiusAroundPlayer--;
            }
        }
    }

    /**
     * Adds chunks to render, going from the center of the range to its corners
     */
    protected void addChunksRangeToRender(int oldLeftChunkX, int oldRightChunkX, int oldTopChunkY, int oldBottomChunkY){
        // Pass k covers a square 2k - 1 chunks wide around the midpoint. For left = 8 and right =
        // 12, the midpoint is 10 and the passes are 1, 3 and 5 wide; after the third pass start_x
        // falls to 7 and the loop ends.
        int _halfStart_x = (oldLeftChunkX + oldRightChunkX) / 2;
        int _halfStart_y = (oldTopChunkY + oldBottomChunkY) / 2;
        int chunkStep = 1;
        int start_x = _halfStart_x;
        int start_y = _halfStart_y;
        // Going one by one chunk to the corners of rendering area
        while(start_x >= oldLeftChunkX && start_y >= oldTopChunkY){
            // In this way radius is built around one chunk
            for(int x = start_x; x < _halfStart_x + chunkStep; x++){
                for(int y = start_y; y < _halfStart_y + chunkStep; y++){
                    // Chunks already rendered in an earlier pass are skipped. Nothing is added
                    // while the task pool is busy, after a cancel, or once the database is closed.
                    if(worldRenderer != null && worldRenderer.chunkIsRendering(x, y) == false && !RenderTasks.isBusy() && addToRenderTaskIsCanceled == false
                            && DatabaseManager.getInstance().isOpen()){
                        try{
                            worldRenderer.addChunkToRender(x, y);
                        }catch(IOException ex){
                            // On a read failure, the native world is told the database is gone,
                            // the database is closed and the error is shown.
                            nativeDBHasBeenClosed(worldRenderer.getPtr());
                            DatabaseManager.getInstance().close();
                            main.showException(ex);
                        }
                    }
                }
            }
            if(worldRenderer != null && Thread.currentThread().isInterrupted() == false && addToRenderTaskIsCanceled == false){
                // Meshes are built after each ring, so nearer chunks appear before farther ones.
                worldRenderer.createMeshesFromTempBuffers();
            }
            chunkStep++;
            start_x--;
            start_y--;
        }
    }

    protected void asyncRenderChunksRange(int oldLeftChunkX, int oldRightChunkX, int oldTopChunkY, int oldBottomChunkY){
        if(worldIsUpdating == false){
            // Set before submitting, so further frames do not queue a second task.
            worldIsUpdating = true;
            addToRenderTask = new FutureTask<Boolean>(() -> {
                // The lock is held for the whole pass, which is what dispose waits on before it
                // frees the renderer.
                lock.lock();
                try{
                    addChunksRangeToRender(oldLeftChunkX, oldRightChunkX, oldTopChunkY, oldBottomChunkY);
                    worldIsUpdating = false;
                }finally{
                    lock.unlock();
                }
                return true;
            });
            RenderTasks.submit(addToRenderTask);
        }
    }

    public void cameraLookAtMap(){
        worldCamera.position.set(center);
        worldCamera.direction.set(CAMERA_DIRECTION);
        worldCamera.up.set(CAMERA_UP);
        worldCamera.update();
    }

    protected void cancelBuildingChunksTask(){
        if(addToRenderTask != null){
            // Passing true interrupts a running task; the flag also stops the loops, which do not
            // check for interruption between chunks.
            addToRenderTask.cancel(true);
        }
        addToRenderTaskIsCanceled = true;
    }

    protected long createWorld(boolean resizing){
        // Stays 0 when the database is closed or the native call throws; in both cases the
        // closed-database event is sent.
        long worldPtr = 0;
        if(DatabaseManager.getInstance().isOpen() == true){
            try{
                worldPtr = nativeCreateWorld(DatabaseManager.getInstance().getDbPointer(), resizing);
            }catch(IOException ex){
                eventAboutClosedDB();
                main.showException(ex);
                main.showMessage("Can't open the world");
            }
        }else{
            eventAboutClosedDB();
        }
        return worldPtr;
    }

    @Override
    public void dispose() {
        // Task shutdown and cancellation come first so the loading loop stops adding chunks, and
        // input is removed before the renderer goes away.
        RenderTasks.shutdown();
        cancelBuildingChunksTask();
        turnOffInput();
        if(worldRenderer != null){
            nativeDBHasBeenClosed(worldRenderer.getPtr());
        }
        // Waits until the render task releases the lock
        while(lock.isLocked() == true){ }
        if(worldRenderer != null){
            worldRenderer.dispose();
            worldRenderer = null;
        }
    }

    // DISPATCHING KEYBOARD AND GUI INPUT
    @Override
    public void endFlyDown() {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.stopFlyDown();
        }
    }

    @Override
    public void endFlyUp() {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.stopFlyUp();
        }
    }
    @Override
    public void endMoveBackward() {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.stopMoveBackward();
        }
    }

    @Override
    public void endMoveForward() {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.stopMoveForward();
        }
    }

    @Override
    public void endMoveLeft() {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.stopMoveLeft();
        }
    }
    @Override
    public void endMoveRight() {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.stopMoveRight();
        }
    }
    protected void eventAboutClosedDB(){
        main.sendEvent("createWorld_failed_db_is_closed");
    }

    @Override
    public void hide() {
        turnOffInput();
    }

    // Render

    @Override
    public void render(float delta) {
        // Chunks are updated before the camera moves this frame, so the visible set follows the
        // position from the previous frame.
        fillViewport.apply();
        if(worldRenderer != null){
            updateChunks();
        }

        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.update(delta);
        }
        if(worldRenderer != null){
            worldRenderer.render(worldCamera, chunksRadiusAroundPlayer);
        }
        // Just to check radius
        if(ChunkMath.debug == true && worldRenderer != null){
            // Shows the chunk count and current radius on the debug overlay.
            DebugOverlay.getInstance().addText("Rendered chunks: ").addNumber(worldRenderer.getRenderedChunksAmount())
                    .addText("Radius around player: ").addNumber(chunksRadiusAroundPlayer);
        }
    }

    @Override
    public void resize(int width, int height) {
        fillViewport.update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        if(main != null){
            if(worldCameraInputProcessor == null){
                // The processors are created on the first show only, and then registered again on
                // every show after hide removed them.
                worldCameraInputProcessor = initCameraInputProcessor();
            }
            if(gestureDetector == null){
                // Per the libGDX constructor: tap square size 20, tap interval 0.5 s, long press
                // 0.4 s, fling delay 0.15 s; gestures are passed to the camera controller.
                gestureDetector = new GestureDetector(20, 0.5f, 0.4f, 0.15f, worldCameraInputProcessor);
            }
            main.addInputProcessor(worldCameraInputProcessor);
            main.addInputProcessor(gestureDetector);
        }
        cameraLookAtMap();
    }
    @Override
    public void startFlyDown(int radius) {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.startFlyDown(radius);
        }
    }

    @Override
    public void startFlyUp(int radius) {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.startFlyUp(radius);
        }
    }

    @Override
    public void startMoveBackward(int shiftPixels) {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.startMoveBackward(shiftPixels);
        }
    }
    @Override
    public void startMoveForward(int shiftPixels) {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.startMoveForward(shiftPixels);
        }
    }

    @Override
    public void startMoveLeft(int shiftPixels) {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.startMoveLeft(shiftPixels);
        }
    }

    @Override
    public void startMoveRight(int shiftPixels) {
        if(worldCameraInputProcessor != null){
            worldCameraInputProcessor.startMoveRight(shiftPixels);
        }
    }

    /**
     * Turns off input (keyboard, mouse and touch)
     */
    protected void turnOffInput(){
        if(main != null){
            // Both processors are removed only when a gesture detector exists, which show creates
            // together with the controller.
            if(gestureDetector != null){
                main.removeInputProcessor(gestureDetector);
                main.removeInputProcessor(worldCameraInputProcessor);
            }
        }
    }

    protected abstract CameraInputController initCameraInputProcessor();
    protected abstract GUIListener initGUIListener();
    protected abstract BuildingGUI initGUI();

    protected void updateChunks(){
        // The whole update is skipped while a chunk task is still running.
        if(worldIsUpdating == false && worldRenderer != null){
            // First it is necessary to check if amount of chunks which player can see are still actual
            setRadiusAroundPlayer();
            // Camera z is mapped to the chunk Y index.
            int playerChunkX = ChunkMath.toChunk(worldCamera.position.x);
            int playerChunkY = ChunkMath.toChunk(worldCamera.position.z);

            // The visible area is a square 2r + 1 chunks wide centred on the camera's chunk.
            int leftChunkX = playerChunkX - chunksRadiusAroundPlayer;
            int rightChunkX = playerChunkX + chunksRadiusAroundPlayer;
            int topChunkY = playerChunkY - chunksRadiusAroundPlayer;
            int bottomChunkY = playerChunkY + chunksRadiusAroundPlayer;

            // If chunks area is changed
            if(currentLeftChunkX != leftChunkX || currentRightChunkX != rightChunkX
                    || currentTopChunkY != topChunkY || currentBottomChunkY != bottomChunkY){

                // Updates hold area
                currentLeftChunkX = leftChunkX;
                // The current bounds start at Integer.MAX_VALUE, so the first call always counts
                // as a change.
                currentRightChunkX = rightChunkX;
                currentTopChunkY = topChunkY;
                currentBottomChunkY = bottomChunkY;

                // Chunks outside the area are removed from rendering, missing ones are added to render
                for (RenderedChunk chunkCoord : worldRenderer.renderedChunks){
                    // Chunks outside the new square are removed on the render thread.
                    if(chunkCoord.x < leftChunkX || chunkCoord.x > rightChunkX || chunkCoord.z < topChunkY || chunkCoord.z > bottomChunkY){
                        worldRenderer.removeChunkFromRendering(chunkCoord);
                    }
                }
                // Adding chunks to render
                for(int x = leftChunkX; x <= rightChunkX; x++){
                    for(int y = topChunkY; y <= bottomChunkY; y++){
                        if(worldRenderer.chunkIsRendering(x, y) == false){
                            // After some chunks are removed only adding to render is supposed to be
                            asyncRenderChunksRange(leftChunkX, rightChunkX, topChunkY, bottomChunkY);
                            return;
                        }
                    }
                }
            }
        }
    }

    private native long nativeCreateWorld(long dbPointer, boolean resizing) throws IOException;

    private native void nativeDBHasBeenClosed(long worldPointer);
}
