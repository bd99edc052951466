package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;

/**
 * Off-screen framebuffer of a fixed 4:3 size: an RGBA color texture plus a
 * depth renderbuffer.
 */
public final class OffscreenFramebuffer {
    /** Fixed FBO resolution. */
    static final int RENDER_W = 1600;
    /**
     * 1600x1200 is 4:3. At this size the RGBA8 color texture takes 1600*1200*4 = 7,680,000 bytes,
     * and the 16-bit depth buffer takes 3,840,000 bytes.
     */
    static final int RENDER_H = 1200;

    /**
     * GLES20 gen and delete calls write names into an int array at an offset, so each object name
     * lives in a one-element array.
     */
    public final int[] framebufferIds = new int[1];
    public final int[] textureIds = new int[1];
    public final int[] depthRenderbufferIds = new int[1];

    /** Allocates the FBO. An incomplete framebuffer is reported as an
     *  {@link IllegalStateException}; on any failure the GL objects created
     *  here are deleted again. */
    public OffscreenFramebuffer() {
        // The current binding is read before anything below rebinds it, so the finally block can
        // put it back.
        int[] savedFramebuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, savedFramebuffer, 0);
        try {
            GLES20.glGenFramebuffers(1, framebufferIds, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);

            GLES20.glGenTextures(1, textureIds, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
            // The default minification filter samples mipmaps. This texture has only level 0, so
            // without LINEAR here it would be incomplete for sampling.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Passing null allocates the storage without uploading pixels. The contents are
            // undefined until something renders into the framebuffer.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, RENDER_W, RENDER_H, 0,
                                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                                         GLES20.GL_TEXTURE_2D, textureIds[0], 0);

            GLES20.glGenRenderbuffers(1, depthRenderbufferIds, 0);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthRenderbufferIds[0]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16,
                                         RENDER_W, RENDER_H);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                                            GLES20.GL_RENDERBUFFER, depthRenderbufferIds[0]);

            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new IllegalStateException("Check failed.");
            }
        } catch (Exception exception) {
            // GL silently ignores name 0, so this cleanup also works when the failure happened
            // before every object was generated.
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            GLES20.glDeleteTextures(1, textureIds, 0);
            GLES20.glDeleteRenderbuffers(1, depthRenderbufferIds, 0);
            // The original exception propagates after cleanup. The finally block still restores
            // the bindings.
            throw exception;
        } finally {
            // Restore the previous framebuffer binding and the renderer's
            // texture binding, which the setup above changed.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, savedFramebuffer[0]);
            // The renderer keeps the block atlas bound.
            Integer boundTexture = NativeRuntime.currentResourcesManager().atlasTexture;
            // With no texture recorded, texture 0 is bound.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, boundTexture != null ? boundTexture.intValue() : 0);
        }
    }
}
