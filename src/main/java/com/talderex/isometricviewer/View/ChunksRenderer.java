/*
 * Builds and draws 2D or 3D chunk geometry whose vertices are produced by native code tied to the
 * handle mPtr. addChunkToRender marks the start of a chunk in a pooled TempBuffer, lets native
 * code build it, then records where it ended. getFloatBuffer hands native writers the current
 * buffer and opens a new one whenever the native vertex position reaches vertexLimit.
 * createMeshesFromTempBuffers then copies each recorded chunk range into VboMeshes on the GL
 * thread, splitting a range across meshes when one fills, and frees the temp buffers. render draws
 * every mesh with the block texture, fog colour and camera uniforms, and removeChunkFromRendering
 * drops a chunk from every mesh and discards meshes left empty.
 */
package com.talderex.isometricviewer.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Pool;
import com.talderex.isometricviewer.Utils.NativeHandle;
import com.talderex.isometricviewer.Utils.RenderTasks;
import com.talderex.isometricviewer.Utils.RenderedChunk;
import com.talderex.isometricviewer.Utils.ResourceManager;
import com.talderex.isometricviewer.Utils.TempBuffer;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public class ChunksRenderer extends NativeHandle {

    public static final int TWO_DIMENSIONAL = 0;
    public static final int THREE_DIMENSIONAL = 1;

    /**
     * Static, so all renderers share it: it serializes mesh creation and is what a waiting caller
     * is notified on.
     */
    private static final Object lock = new Object();
    /**
     * The anisotropy values are found once per process by isSupported and reused by all renderers.
     */
    private static float maxAnisotropySupported = 1;
    private static boolean anisotropySupported;
    private static boolean checkComplete;
    private static final String u_fogColor = "u_fogColor";
    private static final String u_projViewTrans = "u_projViewTrans";
    private static final String u_diffuseTexture = "u_diffuseTexture";
    private static final String u_playerRadius = "u_playerRadius";
    private static final String u_cameraPosition = "u_cameraPosition";
    /**
     * Backed by a ConcurrentHashMap so it can be read and changed from several threads without
     * extra locking.
     */
    public final Set<RenderedChunk> renderedChunks;
    private Vector3 playerPosition;
    private RenderedChunk currentChunkCoordinates = new RenderedChunk();
    /**
     * Buffers are recycled through the pool; allTempBuffers keeps every buffer the pool ever made,
     * free or in use, so dispose can release all of them.
     */
    private Pool<TempBuffer> tempBuffersPool;
    private int dimension;
    /**
     * Threshold on the native vertex position at which getFloatBuffer moves on to a fresh temp
     * buffer.
     */
    private final int vertexLimit;
    private Texture texture;
    private ShaderProgram shaderProgram;
    private Array<VboMesh> vboMeshes = new Array<>();
    private Array<TempBuffer> tempBuffersToRender = new Array<>();
    private Array<TempBuffer> allTempBuffers = new Array<>();
    private TempBuffer currentTempBuffer;
    private FutureTask<Boolean> task;

    // for 3D rendering
    private int bottomY = -64;
    private int topY = 383;

    private ChunksRenderer(String vertexShader, String fragmentShader, int dimension) {
        super();
        this.dimension = dimension;
        renderedChunks = Collections.newSetFromMap(new ConcurrentHashMap<>());

        if (dimension == THREE_DIMENSIONAL) {
            // Six times VboMesh.VERTEX_SIZE less 18 for 3D, five times it less 15 for 2D.
            this.vertexLimit = 6 * VboMesh.VERTEX_SIZE - (3 * 6);
        } else {
            this.vertexLimit = 5 * VboMesh.VERTEX_SIZE - (3 * 5);
        }

        // temp buffers to upload in mesh
        tempBuffersPool = new Pool<TempBuffer>() {
            @Override
            protected TempBuffer newObject() {
                // Every new buffer is recorded before being returned, so none escapes dispose.
                TempBuffer tempBuffer = new TempBuffer(ChunksRenderer.this.dimension);
                allTempBuffers.add(tempBuffer);
                return tempBuffer;
            }
        };

        texture = ResourceManager.getInstance().getBlocksTexture();

        // With pedantic off, setting a uniform the compiled shader lacks is ignored instead of
        // throwing; the flag is static and applies to every ShaderProgram.
        ShaderProgram.pedantic = false;
        shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
        // A failed compile is only logged; the renderer is still built with that program.
        if (!shaderProgram.isCompiled()) {
            Gdx.app.error("tester", "shader not compiled: " + shaderProgram.getLog());
        }
    }

    /**
     * mPtr is set before the native calls because each of them is passed this handle.
     */
    public ChunksRenderer(String vertexShader, String fragmentShader, int dimension, long ptr) {
        this(vertexShader, fragmentShader, dimension);
        mPtr = ptr;
        nativeSetVertexLimit(mPtr, vertexLimit);
        // bottomY starts from the native world bottom; the six-argument constructor overwrites it
        // afterwards.
        setBottomY(nativeGetWorldBottom(mPtr));
    }

    /**
     * Runs the four-argument constructor first, so the explicit bottomY and topY replace the
     * defaults and the native bottom.
     */
    public ChunksRenderer(String vertexShader, String fragmentShader, int dimension, long ptr, int bottomY, int topY) {
        this(vertexShader, fragmentShader, dimension, ptr);
        this.bottomY = bottomY;
        this.topY = topY;
    }

    private void addToRenderedChunksList(RenderedChunk coordinates) {
        renderedChunks.add(new RenderedChunk(coordinates.x, coordinates.z));
    }

    /**
     * Returns all queued buffers to the pool and resets the native vertex position, so the next
     * chunk starts a new buffer at position 0.
     */
    private void clearTempBuffers() {
        tempBuffersPool.freeAll(tempBuffersToRender);
        tempBuffersToRender.clear();

        currentTempBuffer = null;
        nativeSetVertexPosition(mPtr, 0);
    }

    /**
     * Records the current native vertex position as the end of the chunk's range; it does nothing
     * once dispose has cleared the buffer or coordinates.
     */
    private void endBuildingCurrentChunk() {
        if (currentTempBuffer != null && currentChunkCoordinates != null)
            currentTempBuffer.finishChunk(currentChunkCoordinates, nativeGetVertexPosition(mPtr));
    }

    /**
     * Returns the first mesh with room in list order and only adds a mesh when none has any.
     */
    private VboMesh getMeshWithFreeSpace() {
        for (VboMesh mesh : vboMeshes) {
            if (mesh.hasFreeSpace()) return mesh;
        }
        return newMesh();
    }

    public static boolean isSupported() {
        // The check runs once, and only after a GL context exists; until then it returns false
        // without caching.
        if (!checkComplete && Gdx.gl != null) {
            if (Gdx.graphics.supportsExtension("GL_EXT_texture_filter_anisotropic")) {
                ChunksRenderer.anisotropySupported = true;
                final FloatBuffer buffer = BufferUtils.newFloatBuffer(16);
                // GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT
                Gdx.gl20.glGetFloatv(34047, buffer);
                ChunksRenderer.maxAnisotropySupported = buffer.get(0);
            }
            ChunksRenderer.checkComplete = true;
        }
        return ChunksRenderer.anisotropySupported;
    }

    private VboMesh newMesh() {
        VboMesh mesh = new VboMesh(dimension);
        vboMeshes.add(mesh);
        return mesh;
    }

    /**
     * Removes the meshes that hold nothing and frees their memory.
     */
    private void removeEmptyMeshes() {
        // Stepping i back after a removal re-checks the index that the next mesh has just shifted
        // into.
        for (int i = 0; i < vboMeshes.size; i++) {
            VboMesh mesh = vboMeshes.get(i);
            if (mesh.getSize() == 0) {
                vboMeshes.removeValue(mesh, true);
                mesh.dispose();
                i--;
            }
        }
    }

    /**
     * Opens a temp buffer only if none is current, so consecutive chunks share a buffer until
     * getFloatBuffer finds the limit reached.
     */
    private void startBuildingChunk(RenderedChunk coordinates) {
        currentChunkCoordinates = coordinates;

        if (currentTempBuffer == null) {
            TempBuffer tempBuffer = tempBuffersPool.obtain();
            tempBuffersToRender.add(tempBuffer);

            currentTempBuffer = tempBuffer;
            nativeSetVertexPosition(mPtr, 0);
        }
        currentTempBuffer.startChunk(currentChunkCoordinates, nativeGetVertexPosition(mPtr));
    }

    /**
     * Builds the 3D or 2D mesh of the chunk at x, z.
     */
    public void addChunkToRender(int x, int z) throws IOException {
        // The start, native build and end must stay in this order so the recorded range covers
        // exactly the vertices written for this chunk.
        RenderedChunk coordinates = new RenderedChunk(x, z);
        startBuildingChunk(coordinates);
        if (dimension == THREE_DIMENSIONAL) {
            nativeBuildChunk3D(mPtr, x, z, bottomY, topY);
        } else if (dimension == TWO_DIMENSIONAL) {
            nativeBuildChunk2D(mPtr, x, z);
        }
        endBuildingCurrentChunk();

        // A copy of the coordinates goes into the set rather than the object handed to the temp
        // buffer.
        addToRenderedChunksList(coordinates);
    }

    /**
     * The temp buffers are cleared even when there is no task, dropping any chunks built but not
     * yet turned into meshes.
     */
    public void cancelCreatingMeshesTask() {
        if (task != null)
            task.cancel(true);
        clearTempBuffers();
    }

    public boolean chunkIsRendering(int x, int z) {
        RenderedChunk coordinates = RenderedChunk.of(x, z);
        return renderedChunks.contains(coordinates);
    }

    private native void nativeBuildChunk2D(long ptr, int x, int z);

    private native void nativeBuildChunk3D(long ptr, int x, int z, int bottom, int top);

    private native void nativeDispose(long ptr);

    private native int nativeGetPlayerChunkX(long ptr);

    private native int nativeGetPlayerChunkY(long ptr);

    private native int nativeGetPlayerChunkZ(long ptr);

    private native float nativeGetPlayerX(long ptr);

    private native float nativeGetPlayerY(long ptr);

    private native float nativeGetPlayerZ(long ptr);

    private native int nativeGetTopY(long ptr);

    private native int nativeGetVertexPosition(long ptr);

    private native int nativeGetWorldBottom(long ptr);

    private native int nativeGetWorldTop(long ptr);

    private native void nativeSetVertexLimit(long ptr, int vertexLimit);

    private native void nativeSetVertexPosition(long ptr, int vertexPos);

    /**
     * Called with the native handle to release the native object through nativeDispose.
     */
    @Override
    protected void closeNativeObject(long ptr) {
        nativeDispose(ptr);
    }

    /**
     * Each chunk range holds its start vertex in x and its end in z; all ranges are copied into
     * meshes on the GL thread.
     */
    public void createMeshesFromTempBuffers() {
        task = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (TempBuffer tempBuffer : tempBuffersToRender) {

                        Set<Map.Entry<RenderedChunk, RenderedChunk>> entries = tempBuffer.getChunkRanges().entrySet();
                        for (Map.Entry<RenderedChunk, RenderedChunk> entry : entries) {
                            RenderedChunk coordinates = entry.getKey();

                            // For a range from 100 to 1100, vertexColumn is 1000; if the first
                            // mesh takes 600, start becomes 700 and the remaining 400 go to the
                            // next mesh with space.
                            int start = entry.getValue().x;
                            int vertexColumn = entry.getValue().z - entry.getValue().x;
                            // A do-while is used, so an empty range still makes one addVertices
                            // call with a count of 0, after which the loop ends.
                            do {
                                VboMesh mesh = getMeshWithFreeSpace();
                                tempBuffer.setPosition(start);
                                int verticesAdded = mesh.addVertices(coordinates, tempBuffer.getBuffer(), vertexColumn);

                                start += verticesAdded;
                                vertexColumn -= verticesAdded;

                            } while (vertexColumn != 0);
                        }
                    }
                    // Runs inside the task after copying, so the buffers go back to the pool only
                    // once their data sits in meshes.
                    clearTempBuffers();
                    lock.notify();
                    return true;
                }
            }
        });
        // The caller waits until the task has finished or been cancelled, checking every 500 ms.
        // While tasks are suspended, nothing is posted and the temp buffers stay queued.
        if (!RenderTasks.isSuspended()) {
            // wait releases the lock, which lets the posted task take it; the 500 ms timeout makes
            // the loop re-check isDone even if no notify arrives.
            synchronized (lock) {
                Gdx.app.postRunnable(task);
                try {
                    while (!task.isDone())
                        lock.wait(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    Gdx.app.error("tester", "interrupt createMeshesFromTempBuffers");
                }
            }
        }
    }

    /**
     * The mesh task is cancelled and its buffers cleared before meshes, temp buffers and the
     * shader are released, and close comes last.
     */
    public void dispose() {
        cancelCreatingMeshesTask();
        removeAllMeshesFromRender();

        for (TempBuffer buffer : allTempBuffers) {
            buffer.dispose();
        }

        currentTempBuffer = null;
        currentChunkCoordinates = null;
        tempBuffersPool.clear();
        tempBuffersToRender.clear();
        allTempBuffers.clear();
        shaderProgram.dispose();
        close();
    }

    /**
     * Returns the buffer of the current temp buffer. When the vertex limit is reached,
     * the current chunk is finished in the old temp buffer and a new temp buffer is started.
     *
     * @return the FloatBuffer to write vertices to, or null while tasks are suspended
     */
    public FloatBuffer getFloatBuffer() {
        // Returning null while suspended gives native writers no buffer; a buffer must already be
        // current through startBuildingChunk when the limit has not been reached.
        if (RenderTasks.isSuspended()) return null;
        // The current chunk's range is split here: its first part is finished in the full buffer
        // and it restarts at position 0 in a new one, so one chunk can span several buffers.
        if (nativeGetVertexPosition(mPtr) >= vertexLimit) {
            if (currentTempBuffer != null)
                currentTempBuffer.finishChunk(currentChunkCoordinates, nativeGetVertexPosition(mPtr));

            TempBuffer tempBuffer = tempBuffersPool.obtain();
            tempBuffersToRender.add(tempBuffer);

            currentTempBuffer = tempBuffer;
            nativeSetVertexPosition(mPtr, 0);
            currentTempBuffer.startChunk(currentChunkCoordinates, nativeGetVertexPosition(mPtr));
        }
        return currentTempBuffer.getBuffer();
    }

    public int getPlayerChunkX() {
        return nativeGetPlayerChunkX(mPtr);
    }

    public int getPlayerChunkZ() {
        return nativeGetPlayerChunkZ(mPtr);
    }

    /**
     * Computed on the first call and cached; later calls return the same vector. Each coordinate
     * works out to 32 times the native value, with 32 added to y: native x = 10 gives 320, and y =
     * 2 gives 32 + 64 = 96.
     */
    public Vector3 getPlayerPixelCoordinatesVector() {
        if (playerPosition == null)
            playerPosition = new Vector3(nativeGetPlayerX(mPtr) / 32f / 16f * 512f * 32f,
                    32 + nativeGetPlayerY(mPtr) / 32f / 16f * 512f * 32f,
                    nativeGetPlayerZ(mPtr) / 32f / 16f * 512f * 32f);

        return playerPosition;
    }

    public int getRenderedChunksAmount() {
        return renderedChunks.size();
    }

    public int getTopY() {
        return nativeGetTopY(mPtr);
    }

    public int getWorldBottom() {
        return nativeGetWorldBottom(mPtr);
    }

    public int getWorldTop() {
        return nativeGetWorldTop(mPtr);
    }

    public int meshesAmount() {
        return vboMeshes.size;
    }

    /**
     * Also empties renderedChunks, so chunkIsRendering reports false for every chunk afterwards.
     */
    public void removeAllMeshesFromRender() {
        for (VboMesh mesh : vboMeshes) {
            mesh.dispose();
        }
        vboMeshes.clear();
        renderedChunks.clear();
    }

    /**
     * Removes the chunk from rendering and from every mesh that holds it.
     */
    public void removeChunkFromRendering(RenderedChunk coords) {
        // While tasks are suspended nothing is removed, not even from renderedChunks.
        if (!RenderTasks.isSuspended()) {
            renderedChunks.remove(coords);
            for (int i = 0; i < vboMeshes.size; i++) {
                VboMesh mesh = vboMeshes.get(i);
                if (mesh.containsChunk(coords))
                    mesh.removeChunk(coords);
            }
            removeEmptyMeshes();
        }
    }

    /**
     * Uses a fixed light blue fog colour with full alpha.
     */
    public void render(PerspectiveCamera camera, int playerRadius) {
        render(camera, playerRadius, 0.564f, 0.792f, 0.976f, 1f);
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    /**
     * Main rendering method.
     *
     * @param camera the OpenGL camera.
     */
    public void render(PerspectiveCamera camera, int playerRadius, float red, float green, float blue, float alpha) {
        // Depth testing and back-face culling are enabled only for this draw and turned off at the
        // end, so later drawing is not affected.
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glEnable(GL20.GL_CULL_FACE);
        Gdx.gl.glCullFace(GL20.GL_BACK);
        Gdx.gl.glDepthFunc(GL20.GL_LESS);

        shaderProgram.begin();
        shaderProgram.setUniformMatrix(u_projViewTrans, camera.combined);
        // The fog factor scales with the inverse square of the far plane: for far = 100, b =
        // 1.1881 / 10000 = 0.00011881.
        float b = 1.1881f / (camera.far * camera.far), x = camera.position.x, y = camera.position.y, z = camera.position.z;
        shaderProgram.setUniformf(u_cameraPosition, x, y, z, b);

        shaderProgram.setUniformf(u_playerRadius, playerRadius);

        texture.bind(0);
        // Anisotropic filtering is set to the supported maximum on the bound block texture on each
        // call when the extension exists.
        if (isSupported()) {
            // GL_TEXTURE_MAX_ANISOTROPY_EXT
            Gdx.gl20.glTexParameterf(GL20.GL_TEXTURE_2D, 34046, maxAnisotropySupported);
        }

        shaderProgram.setUniformi(u_diffuseTexture, 0);
        shaderProgram.setUniformf(u_fogColor, red, green, blue, alpha);

        // Each mesh is drawn as plain triangles starting from vertex 0 through its vertexCount.
        for (VboMesh mesh : vboMeshes) {
            mesh.bind(shaderProgram);
            Gdx.gl20.glDrawArrays(GL20.GL_TRIANGLES, 0, mesh.vertexCount);
            mesh.unbind(shaderProgram);
        }

        shaderProgram.end();

        Gdx.gl.glDisable(GL20.GL_CULL_FACE);
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
    }

}
