package com.talderex.isometricviewer;

/**
 * World units of the libGDX viewer: a block is 32 units and a chunk 16 blocks (512 units).
 */
public final class ChunkMath {
    public static final int BLOCK_SIZE = 32;
    public static final int CHUNK_SIZE = 16 * BLOCK_SIZE;

    /** Turns on the debug text of the screens. */
    public static boolean debug = false;
    /** Reset by each launch of the viewer. */
    public static boolean flag = false;

    public enum EditMode { PLACING, SELECTING }

    private ChunkMath() {
    }

    /** The chunk holding a coordinate, e.g. -1 gives -1 and 512 gives 1. */
    public static int toChunk(float coordinate) {
        return (int) Math.floor(coordinate / CHUNK_SIZE);
    }

    /** The block holding a coordinate. */
    public static int toBlockCoordinate(float coordinate) {
        return (int) Math.floor(coordinate / BLOCK_SIZE);
    }

    /** The start of the block holding a coordinate, e.g. 70 gives 64. */
    public static float alignToBlock(float coordinate) {
        return toBlockCoordinate(coordinate) * (float) BLOCK_SIZE;
    }
}
