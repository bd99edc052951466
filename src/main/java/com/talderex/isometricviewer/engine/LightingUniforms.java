/*
 * Two unrelated configurations share the ten untyped fields. The no-argument constructor reads
 * uniforms and the bound texture back from the lit GL program and precomputes shading for six
 * faces. apply later writes those values into the custom shader's program. Both steps call GLES20
 * and so need a current GL context on the calling thread. The PoolConfig constructor instead fills
 * the same fields with memory-pool parameters and trackers, so apply works only on instances built
 * by the no-argument constructor.
 */
package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;
import android.util.SparseIntArray;

import java.io.Serializable;

public final class LightingUniforms {
    public final Object resources;
    public final int program;
    public final Object shader;
    public final Object viewMatrix;
    public final Serializable textureBinding;
    public final Object faceLighting;
    public final Object firstVector;
    public final Object secondVector;
    public final Object thirdVector;
    public final Object scalars;

    // Captures the current GL lighting state and precomputes per-face lighting from the view direction.
    public LightingUniforms() {
        ResourcesManager.Companion companion = ResourcesManager.Companion;
        this.resources = NativeRuntime.currentResourcesManager();
        Integer num = ((ResourcesManager) this.resources).litProgram;
        this.program = num != null ? num.intValue() : 0;
        ShaderLocations lightingShader = ((ResourcesManager) this.resources).customShaderHandles;
        // The custom shader handles are required; without them construction stops with
        // IllegalStateException.
        if (lightingShader == null) {
            throw new IllegalStateException("Required value was null.");
        }
        this.shader = lightingShader;
        this.viewMatrix = new float[16];
        this.textureBinding = new int[1];
        // Six faces times four floats: three shade values and one falloff value per face, uploaded
        // as six vec4 values in apply.
        this.faceLighting = new float[24];
        this.firstVector = new float[4];
        this.secondVector = new float[4];
        this.thirdVector = new float[4];
        // Slot i of scalars holds the value read from the i-th location here, and apply writes
        // slot i to the i-th entry of uCutoffParams. The two location lists must therefore name
        // the same uniforms in the same order.
        int[] scalarLocations = {((ResourcesManager) this.resources).litPlayerRadius, ((ResourcesManager) this.resources).litCutoffBottom, ((ResourcesManager) this.resources).litCutoffTop, ((ResourcesManager) this.resources).litDistanceFogEnabled};
        this.scalars = new float[4];
        // 32873 = GL_TEXTURE_BINDING_2D
        GLES20.glGetIntegerv(32873, (int[]) this.textureBinding, 0);
        GLES20.glGetUniformfv(this.program, ((ResourcesManager) this.resources).litProjViewTrans, (float[]) this.viewMatrix, 0);
        GLES20.glGetUniformfv(this.program, ((ResourcesManager) this.resources).litCameraPosition, (float[]) this.firstVector, 0);
        GLES20.glGetUniformfv(this.program, ((ResourcesManager) this.resources).litFogColor, (float[]) this.secondVector, 0);
        GLES20.glGetUniformfv(this.program, ((ResourcesManager) this.resources).litFogWindow, (float[]) this.thirdVector, 0);
        int i = 0;
        int slot = 0;
        while (i < 4) {
            int location = scalarLocations[i];
            int nextSlot = slot + 1;
            // A negative location means the uniform is absent from the program. Its slot is
            // skipped and keeps its initial 0.
            if (location >= 0) {
                GLES20.glGetUniformfv(this.program, location, (float[]) this.scalars, slot);
            }
            i++;
            slot = nextSlot;
        }
        float[] matrix = (float[]) this.viewMatrix;
        // The negated entries 3, 7 and 11 serve as the direction. With an orthographic projection
        // the matrix's bottom row is (0, 0, 0, 1), so these entries are zero and the fallback
        // below is used.
        float x = -matrix[3];
        float y = -matrix[7];
        float z = -matrix[11];
        if (((z * z) + ((y * y) + (x * x))) < 1.0E-6f) {
            // No translation: derive the direction from the rotation part instead
            float m4 = matrix[4];
            float m9 = matrix[9];
            float m8 = matrix[8];
            float m5 = matrix[5];
            float m1 = matrix[1];
            float m0 = matrix[0];
            // Cross product of the first two matrix rows (entries 0, 4, 8 and 1, 5, 9), which
            // gives the axis perpendicular to both.
            y = (m8 * m1) - (m9 * m0);
            z = (m0 * m5) - (m4 * m1);
            x = (m4 * m9) - (m8 * m5);
        }
        // Adding 1e-6 to each component keeps the length above zero when the direction is exactly
        // zero, so the division below cannot yield NaN.
        float dx = x + 1.0E-6f;
        float dy = y + 1.0E-6f;
        float dz = z + 1.0E-6f;
        float length = (float) Math.sqrt((dz * dz) + ((dy * dy) + (dx * dx)));
        float[] direction = {dx / length, dy / length, dz / length};
        // Faces come in pairs by axis: faces 0–1 use x, 2–3 use y and 4–5 use z. The falloff is (1
        // − |component|)^5, so a face seen straight along its axis gets 0. For example, a
        // component of 0.5 gives 0.5^5 = 0.03125.
        for (int face = 0; face < 6; face++) {
            int axis = face / 2;
            float falloff = 1.0f - Math.abs(direction[axis]);
            // Faces 2 and 3 use +y and every other face uses −y, clamped to [0, 1].
            float upness = kotlin.ranges.RangesKt.coerceIn(axis == 1 ? direction[1] : -direction[1], 0.0f, 1.0f);
            float[] lighting = (float[]) this.faceLighting;
            int offset = face * 4;
            // The shade values fall linearly with upness. Upness 0 gives 0.63, 0.75 and 0.83;
            // upness 1 gives 0.24, 0.47 and about 0.73.
            lighting[offset] = (upness * (-0.39f)) + 0.63f;
            lighting[offset + 1] = (upness * (-0.28f)) + 0.75f;
            lighting[offset + 2] = (upness * (-0.099999964f)) + 0.83f;
            lighting[offset + 3] = falloff * falloff * falloff * falloff * falloff;
        }
    }

    /**
     * Switches to the custom shader program and uploads the captured camera, fog, texture and
     * per-face values. uNight follows darkMode, and the visual flag and options are fixed at 1.
     */
    public void apply() {
        ShaderLocations shaderLocations = (ShaderLocations) this.shader;
        GLES20.glUseProgram(shaderLocations.program);
        GLES20.glUniform1f(shaderLocations.uNight, ((ResourcesManager) this.resources).darkMode ? 1.0f : 0.0f);
        GLES20.glUniform1f(shaderLocations.uVisualEnabled, 1.0f);
        GLES20.glUniform4f(shaderLocations.uVisualOptions, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glUniform1i(shaderLocations.uDiffuseTexture, 0);
        GLES20.glUniform4fv(shaderLocations.uSurfaceView0, 6, (float[]) this.faceLighting, 0);
        // 33984 = GL_TEXTURE0, 3553 = GL_TEXTURE_2D
        GLES20.glActiveTexture(33984);
        // Rebinds the texture that was bound at capture time, on unit 0, to match the sampler
        // index set above.
        GLES20.glBindTexture(3553, ((int[]) this.textureBinding)[0]);
        GLES20.glUniformMatrix4fv(shaderLocations.uProjViewTrans, 1, false, (float[]) this.viewMatrix, 0);
        GLES20.glUniform4fv(shaderLocations.uCameraPosition, 1, (float[]) this.firstVector, 0);
        GLES20.glUniform4fv(shaderLocations.uFogColor, 1, (float[]) this.secondVector, 0);
        GLES20.glUniform4fv(shaderLocations.uFogWindow, 1, (float[]) this.thirdVector, 0);
        int[] locations = shaderLocations.uCutoffParams;
        int slot = 0;
        for (int location : locations) {
            int nextSlot = slot + 1;
            if (location >= 0) {
                GLES20.glUniform1f(location, ((float[]) this.scalars)[slot]);
            }
            slot = nextSlot;
        }
    }

    // Pool configuration defaults.
    public LightingUniforms(com.facebook.imagepipeline.memory.PoolConfig.Builder config) {
        com.facebook.imagepipeline.systrace.FrescoSystrace.isTracing();
        this.resources = com.facebook.imagepipeline.memory.DefaultBitmapPoolParams.get();
        this.shader = com.facebook.imagepipeline.memory.NoOpPoolStatsTracker.getInstance();
        int bucketLength = com.facebook.imagepipeline.memory.DefaultFlexByteArrayPoolParams.INSTANCE.getDEFAULT_MAX_NUM_THREADS();
        // Example: a bucket length of 4 gives a maximum of 4 × 4194304 = 16777216.
        int maxSize = bucketLength * 4194304;
        SparseIntArray buckets = new SparseIntArray();
        // Doubling from 131072 up to 4194304 gives six bucket sizes, each allowed bucketLength
        // entries.
        for (int size = 131072; size <= 4194304; size *= 2) {
            buckets.put(size, bucketLength);
        }
        int maxBucketLength = com.facebook.imagepipeline.memory.DefaultFlexByteArrayPoolParams.INSTANCE.getDEFAULT_MAX_NUM_THREADS();
        this.viewMatrix = new com.facebook.imagepipeline.memory.PoolParams(4194304, maxSize, buckets, 131072, 4194304, maxBucketLength);
        this.faceLighting = com.facebook.common.memory.NoOpMemoryTrimmableRegistry.getInstance();
        SparseIntArray byteBuckets = new SparseIntArray();
        byteBuckets.put(1024, 5);
        byteBuckets.put(2048, 5);
        byteBuckets.put(4096, 5);
        byteBuckets.put(8192, 5);
        byteBuckets.put(16384, 5);
        byteBuckets.put(32768, 5);
        byteBuckets.put(65536, 5);
        byteBuckets.put(131072, 5);
        byteBuckets.put(262144, 2);
        byteBuckets.put(524288, 2);
        byteBuckets.put(1048576, 2);
        // The heap limit is clamped to int range before the cast so the cast cannot overflow.
        // softCap steps up at 16777216 and 33554432; for example, a limit of 67108864 gets
        // 12582912.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int softCap = maxMemory < 16777216 ? 3145728 : maxMemory < 33554432 ? 6291456 : 12582912;
        int memoryLimit = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        // Below 16777216 the hard cap is half the heap, otherwise three quarters. Dividing before
        // multiplying keeps the result within int range; a limit of 67108864 gives 50331648.
        int hardCap = memoryLimit < 16777216 ? memoryLimit / 2 : memoryLimit / 4 * 3;
        this.firstVector = new com.facebook.imagepipeline.memory.PoolParams(softCap, hardCap, byteBuckets);
        this.secondVector = com.facebook.imagepipeline.memory.NoOpPoolStatsTracker.getInstance();
        SparseIntArray smallBuckets = new SparseIntArray();
        smallBuckets.put(16384, 5);
        this.thirdVector = new com.facebook.imagepipeline.memory.PoolParams(81920, 1048576, smallBuckets);
        this.scalars = com.facebook.imagepipeline.memory.NoOpPoolStatsTracker.getInstance();
        this.textureBinding = "legacy";
        this.program = 4194304;
        com.facebook.imagepipeline.systrace.FrescoSystrace.isTracing();
    }
}
