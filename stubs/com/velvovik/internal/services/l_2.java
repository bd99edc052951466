package com.velvovik.internal.services;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for a shrunk per-thread holder of the in-tree SDK, under the name the engine uses: kind 4 holds the
 * index buffer that MeshBatch fills for one upload (at most one batch's 1,800,000 floats, 6 a vertex).
 */
public final class l_2 extends ThreadLocal<Object> {
    private final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        if (kind == 4) {
            return ByteBuffer.allocateDirect(1800000 / 6 * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        }
        return null;
    }
}
