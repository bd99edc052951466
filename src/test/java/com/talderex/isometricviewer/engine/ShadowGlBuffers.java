package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Robolectric's GLES20 hands out texture and program names but no buffer names, and the engine keeps a chunk's
 * vertices only in a buffer it was given: as a driver does, each call hands out new names (nothing is drawn).
 */
@Implements(GLES20.class)
public class ShadowGlBuffers extends ShadowGLES20 {
    private static int bufferCount;

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        for (int i = 0; i < n; i++) buffers[offset + i] = ++bufferCount;
    }
}
