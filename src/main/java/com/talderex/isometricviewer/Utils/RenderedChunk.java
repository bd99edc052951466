package com.talderex.isometricviewer.Utils;

/**
 * A chunk's x and z index; as a value in TempBuffer's ranges, the start and end of its vertices.
 */
public class RenderedChunk {
    public int x;
    public int z;

    public RenderedChunk() {
    }

    public RenderedChunk(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public static RenderedChunk of(int x, int z) {
        return new RenderedChunk(x, z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderedChunk && ((RenderedChunk) o).x == x && ((RenderedChunk) o).z == z;
    }

    @Override
    public int hashCode() {
        return 31 * x + z;
    }
}
