/*
 * The buffer holds VERTEX_SIZE vertices at the mesh's floats per vertex, 16384 × 6 = 98304 floats
 * in 3D, so its contents fit one VboMesh.
 */
package com.talderex.isometricviewer.Utils;

import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Pool;
import com.talderex.isometricviewer.View.VboMesh;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A direct buffer that native code writes chunk vertices into, with the float range each chunk
 * takes in it.
 */
public class TempBuffer implements Pool.Poolable {
    private final FloatBuffer buffer;
    /**
     * Keys are chunks; each value reuses RenderedChunk as a range, x the start and z the end
     * position, in insertion order.
     */
    private final Map<RenderedChunk, RenderedChunk> chunkRanges = new LinkedHashMap<>();

    public TempBuffer(int dimension) {
        buffer = BufferUtils.newFloatBuffer(VboMesh.VERTEX_SIZE * VboMesh.floatsPerVertex(dimension));
    }

    public FloatBuffer getBuffer() {
        return buffer;
    }

    public void startChunk(RenderedChunk chunk, int position) {
        // Start and end begin equal; starting the same chunk again replaces its range.
        chunkRanges.put(chunk, new RenderedChunk(position, position));
    }

    public void finishChunk(RenderedChunk chunk, int position) {
        RenderedChunk range = chunkRanges.get(chunk);
        // A chunk that was never started is ignored.
        if (range != null) range.z = position;
    }

    public Map<RenderedChunk, RenderedChunk> getChunkRanges() {
        return chunkRanges;
    }

    public void setPosition(int position) {
        buffer.position(position);
    }

    @Override
    public void reset() {
        // Clears the ranges, and resets the buffer's position to 0 and its limit to capacity, so a
        // pooled buffer starts empty.
        chunkRanges.clear();
        buffer.clear();
    }

    public void dispose() {
        reset();
    }
}
