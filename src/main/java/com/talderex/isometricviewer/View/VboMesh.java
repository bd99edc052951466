package com.talderex.isometricviewer.View;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.talderex.isometricviewer.Utils.RenderedChunk;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One vertex buffer holding the vertices of several chunks, each chunk's floats kept together so
 * that a chunk can be taken out again.
 */
public class VboMesh {
    /** The most vertices one mesh (and one temp buffer) holds. */
    public static final int VERTEX_SIZE = 16384;

    public int vertexCount;
    private final int floatsPerVertex;
    private final float[] vertices;
    private int size;
    /** Start and length, in floats, of each chunk's parts of the vertices. */
    private final Map<RenderedChunk, List<int[]>> chunks = new LinkedHashMap<>();
    private final Mesh mesh;

    public VboMesh(int dimension) {
        floatsPerVertex = floatsPerVertex(dimension);
        vertices = new float[VERTEX_SIZE * floatsPerVertex];
        VertexAttribute position = new VertexAttribute(VertexAttributes.Usage.Position, 3, ShaderProgram.POSITION_ATTRIBUTE);
        VertexAttribute uv = new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0");
        mesh = dimension == ChunksRenderer.THREE_DIMENSIONAL
                ? new Mesh(false, VERTEX_SIZE, 0, position, uv, new VertexAttribute(VertexAttributes.Usage.Generic, 1, "a_light"))
                : new Mesh(false, VERTEX_SIZE, 0, position, uv);
    }

    /** x, y, z, u, v, and a light value in 3D. */
    public static int floatsPerVertex(int dimension) {
        return dimension == ChunksRenderer.THREE_DIMENSIONAL ? 6 : 5;
    }

    public boolean hasFreeSpace() {
        return size < vertices.length;
    }

    public int getSize() {
        return size;
    }

    public boolean containsChunk(RenderedChunk chunk) {
        return chunks.containsKey(chunk);
    }

    /**
     * Adds as many of the count floats at the buffer's position as there is room for, and returns
     * how many were added.
     */
    public int addVertices(RenderedChunk chunk, FloatBuffer buffer, int count) {
        int added = Math.min(count, vertices.length - size);
        buffer.get(vertices, size, added);
        List<int[]> ranges = chunks.get(chunk);
        if (ranges == null) chunks.put(new RenderedChunk(chunk.x, chunk.z), ranges = new ArrayList<>());
        ranges.add(new int[]{size, added});
        size += added;
        upload();
        return added;
    }

    public void removeChunk(RenderedChunk chunk) {
        List<int[]> removed = chunks.remove(chunk);
        if (removed == null) return;
        // from the last range back, so the earlier starts stay right
        for (int i = removed.size() - 1; i >= 0; i--) {
            int[] range = removed.get(i);
            System.arraycopy(vertices, range[0] + range[1], vertices, range[0], size - range[0] - range[1]);
            size -= range[1];
            for (List<int[]> others : chunks.values()) {
                for (int[] other : others) {
                    if (other[0] > range[0]) other[0] -= range[1];
                }
            }
        }
        upload();
    }

    private void upload() {
        vertexCount = size / floatsPerVertex;
        mesh.setVertices(vertices, 0, vertexCount * floatsPerVertex);
    }

    public void bind(ShaderProgram shader) {
        mesh.bind(shader);
    }

    public void unbind(ShaderProgram shader) {
        mesh.unbind(shader);
    }

    public void dispose() {
        mesh.dispose();
    }
}
