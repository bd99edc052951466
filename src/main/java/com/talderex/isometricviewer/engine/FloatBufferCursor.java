/*
 * Pairs a FloatBuffer with a separate int index, starting at 0, that callers advance themselves.
 */
package com.talderex.isometricviewer.engine;

import java.nio.FloatBuffer;

public final class FloatBufferCursor {
    public final FloatBuffer buffer;

    public int position;

    public FloatBufferCursor(FloatBuffer floatBuffer) {
        this.buffer = floatBuffer;
        this.position = 0;
    }
}
