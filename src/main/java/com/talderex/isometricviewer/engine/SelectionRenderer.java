/*
 * Draws a selected volume as translucent red fills plus opaque red outlines over a TileMeshLayer.
 * When the layer's geometry changes by identity, a ContinuationTask is launched on the default
 * dispatcher. Draw shows nothing until a PreparedMesh for that geometry appears in cachedBuffer.
 * With a GL context current, the mesh is uploaded once into a single vertex buffer and stretched
 * between minY and maxY. It is then filled in a depth prepass and a blended pass, with the GL
 * state saved and restored around both, and finally outlined. release cancels the build and frees
 * the buffer.
 */
package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;
import android.opengl.Matrix;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import graphics.GlStateSnapshot;

import java.nio.Buffer;
import java.util.ArrayList;

public final class SelectionRenderer {

    /**
     * Scratch copy of the camera's 4x4 matrix, translated and scaled on each draw.
     */
    public final float[] matrix = new float[16];

    public Job buildJob;
    /**
     * Volatile, so a mesh stored from any thread is seen by the drawing thread; null while nothing
     * is ready.
     */
    public volatile PreparedMesh cachedBuffer;
    /**
     * Holds the GL buffer name; 0 means no buffer has been generated, or the buffer was deleted.
     */
    public final int[] bufferIds = new int[1];
    /**
     * The geometry the current build was started for, compared by identity to detect changes.
     */
    public FootprintGeometry source;
    public final GlStateSnapshot stateSaver = new GlStateSnapshot();
    /**
     * Vertex count of the outline lines; while it is 0, draw returns right after the upload check.
     */
    public int lineCount;
    /**
     * First outline vertex, taken from the mesh's face count at upload.
     */
    public int firstVertex;
    /**
     * The mesh whose vertices are in the buffer, kept so that an unchanged mesh is not uploaded
     * again.
     */
    public PreparedMesh uploadedBuffer;

    /**
     * Needs a current GL context for glDeleteBuffers. After release, the next draw that gets a
     * mesh generates a new buffer and uploads again.
     */
    public final void release() {
        Job job = this.buildJob;
        if (job != null) {
            job.cancel(null);
        }
        this.cachedBuffer = null;
        int[] iArr = this.bufferIds;
        if (iArr[0] != 0) {
            GLES20.glDeleteBuffers(1, iArr, 0);
        }
        this.bufferIds[0] = 0;
        this.uploadedBuffer = null;
    }

    public final void draw(TileMeshLayer layer, Camera camera, float minY, float maxY) {
        FootprintGeometry meshData = layer.meshData;
        FootprintGeometry current = this.source;
        PreparedMesh mesh = null;
        // A different geometry object cancels the running build, drops the cached mesh and zeroes
        // lineCount before a new build is launched.
        if (current != meshData) {
            this.source = meshData;
            Job job = this.buildJob;
            if (job != null) {
                job.cancel(null);
            }
            this.cachedBuffer = null;
            this.lineCount = 0;
            // The vertex list is fetched on the calling thread and handed to the build together
            // with the geometry and this renderer.
            ArrayList vertexList = layer.getVertexList();
            this.buildJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ContinuationTask(meshData, vertexList, this, null));
        }
        PreparedMesh cached = this.cachedBuffer;
        if (cached == null) {
            return;
        }
        // A cached mesh built for an earlier geometry is ignored until the matching one arrives.
        if (cached.getSource() == meshData) {
            mesh = cached;
        }
        if (mesh == null) {
            return;
        }
        if (mesh != this.uploadedBuffer) {
            int[] ids = this.bufferIds;
            if (ids[0] == 0) {
                // A buffer name is generated only once; later meshes reuse it.
                GLES20.glGenBuffers(1, ids, 0);
            }
            GLES20.glBindBuffer(34962, this.bufferIds[0]);
            // The size is in bytes: capacity counts floats at 4 bytes each, so 900 floats upload
            // 3600 bytes. The usage hint is GL_STATIC_DRAW.
            GLES20.glBufferData(34962, mesh.getVertices().capacity() * 4, mesh.getVertices(), 35044);
            this.uploadedBuffer = mesh;
            this.lineCount = mesh.getLines();
            this.firstVertex = mesh.getFaces();
        }
        if (this.lineCount == 0) {
            return;
        }
        ResourcesManager manager = NativeRuntime.currentResourcesManager();
        Integer program = manager.polygonProgram;
        if (program == null) {
            return;
        }
        int programId = program;
        ((Buffer) camera.buffer).position(0);
        camera.buffer.get(this.matrix);
        ((Buffer) camera.buffer).position(0);
        // Example: minY 2 and maxY 4 translate by 64 and scale y by (4 - 2 + 1) * 32 = 96. The
        // volume's upper edge is then at 160, the same bound tested below.
        float bottom = minY * 32.0F;
        Matrix.translateM(this.matrix, 0, 0.0F, bottom, 0.0F);
        Matrix.scaleM(this.matrix, 0, 1.0F, (maxY - minY + 1) * 32.0F, 1.0F);
        GLES20.glUseProgram(programId);
        GLES20.glUniformMatrix4fv(manager.polygonMatrixHandle, 1, false, this.matrix, 0);
        GLES20.glBindBuffer(34962, this.bufferIds[0]);
        GLES20.glEnableVertexAttribArray(manager.polygonPositionHandle);
        GLES20.glVertexAttribPointer(manager.polygonPositionHandle, 3, 5126, false, 0, 0);
        GLES20.glDepthMask(false);
        // Whether the camera is inside the selected volume; back faces are then drawn too
        float[] eye = camera.position.values;
        float eyeY = eye[1];
        // With the bounds above, an eye at y 160 counts as outside, because the upper bound is
        // exclusive; the layer must also be filled under the eye's x and z.
        boolean cameraInside = eyeY >= bottom && eyeY < (maxY + 1) * 32.0F && layer.isFilledAtPoint(eye[0], eye[2]);
        GlStateSnapshot snapshot = this.stateSaver;
        int faceCount = mesh.getFaces();
        int sideCount = mesh.getSides();
        int colorUniform = manager.polygonColorHandle;
        boolean[] colorMask = (boolean[]) snapshot.colorMask;
        boolean[] depthMask = (boolean[]) snapshot.depthMask;
        int[] frontFace = (int[]) snapshot.frontFace;
        int[] cullFaceMode = (int[]) snapshot.cullFaceMode;
        int[] depthFunc = (int[]) snapshot.depthFunc;
        float[] polygonOffset = (float[]) snapshot.polygonOffset;
        int[] blendFunc = (int[]) snapshot.blendFunc;
        // The face vertices come first, followed by two groups of sideCount vertices. For example,
        // 6 face and 12 side vertices give 30, with the groups starting at 6 and 18.
        int total = sideCount * 2 + faceCount;
        if (total != 0) {
            // Save the GL state touched below so it can be restored afterwards
            boolean depthTestEnabled = GLES20.glIsEnabled(2929);
            boolean cullFaceEnabled = GLES20.glIsEnabled(2884);
            boolean blendEnabled = GLES20.glIsEnabled(3042);
            boolean polygonOffsetEnabled = GLES20.glIsEnabled(32823);
            GLES20.glGetIntegerv(2932, depthFunc, 0);
            GLES20.glGetIntegerv(2885, cullFaceMode, 0);
            GLES20.glGetIntegerv(2886, frontFace, 0);
            // The four blend factors are stored as source RGB, destination RGB, source alpha and
            // destination alpha, the order glBlendFuncSeparate takes in the finally block.
            GLES20.glGetIntegerv(32969, blendFunc, 0);
            GLES20.glGetIntegerv(32968, blendFunc, 1);
            GLES20.glGetIntegerv(32971, blendFunc, 2);
            GLES20.glGetIntegerv(32970, blendFunc, 3);
            GLES20.glGetBooleanv(2930, depthMask, 0);
            GLES20.glGetBooleanv(3107, colorMask, 0);
            // Factor first, then units, the order glPolygonOffset takes when restoring.
            GLES20.glGetFloatv(32824, polygonOffset, 0);
            GLES20.glGetFloatv(10752, polygonOffset, 1);
            try {
                GLES20.glEnable(2929);
                // Back faces are culled only while the camera is outside the volume.
                if (!cameraInside) {
                    GLES20.glEnable(2884);
                } else {
                    GLES20.glDisable(2884);
                }
                GLES20.glCullFace(1029);
                GLES20.glFrontFace(2305);
                // The polygon offset pushes the fills' depth back slightly, so outlines at the
                // same depth can still pass the LEQUAL test later.
                GLES20.glEnable(32823);
                GLES20.glPolygonOffset(1.0F, 1.0F);
                GLES20.glDisable(3042);
                // Depth-only prepass: with color writes off, every fill triangle writes its
                // nearest depth.
                GLES20.glColorMask(false, false, false, false);
                GLES20.glDepthMask(true);
                GLES20.glDepthFunc(515);
                GLES20.glDrawArrays(4, 0, total);
                GLES20.glColorMask(true, true, true, true);
                GLES20.glDepthMask(false);
                // With GL_EQUAL, only the nearest fill fragment at each pixel is blended, so
                // overlapping translucent surfaces do not stack.
                GLES20.glDepthFunc(514);
                GLES20.glEnable(3042);
                GLES20.glBlendFunc(770, 771);
                // Faces use alpha 0.3, the first side group 0.18 and the second side group 0.4,
                // all in the same red.
                GLES20.glUniform4f(colorUniform, 0.7F, 0.015F, 0.015F, 0.3F);
                GLES20.glDrawArrays(4, 0, faceCount);
                GLES20.glUniform4f(colorUniform, 0.7F, 0.015F, 0.015F, 0.18F);
                GLES20.glDrawArrays(4, faceCount, sideCount);
                GLES20.glUniform4f(colorUniform, 0.7F, 0.015F, 0.015F, 0.4F);
                GLES20.glDrawArrays(4, faceCount + sideCount, sideCount);
            } finally {
                GLES20.glColorMask(colorMask[0], colorMask[1], colorMask[2], colorMask[3]);
                GLES20.glDepthMask(depthMask[0]);
                GLES20.glDepthFunc(depthFunc[0]);
                GLES20.glCullFace(cullFaceMode[0]);
                GLES20.glFrontFace(frontFace[0]);
                GLES20.glPolygonOffset(polygonOffset[0], polygonOffset[1]);
                if (polygonOffsetEnabled) {
                    GLES20.glEnable(32823);
                } else {
                    GLES20.glDisable(32823);
                }
                GLES20.glBlendFuncSeparate(blendFunc[0], blendFunc[1], blendFunc[2], blendFunc[3]);
                if (depthTestEnabled) {
                    GLES20.glEnable(2929);
                } else {
                    GLES20.glDisable(2929);
                }
                if (cullFaceEnabled) {
                    GLES20.glEnable(2884);
                } else {
                    GLES20.glDisable(2884);
                }
                if (blendEnabled) {
                    GLES20.glEnable(3042);
                } else {
                    GLES20.glDisable(3042);
                }
            }
        }
        // Outlines are drawn after the restore: opaque, 3 pixels wide, with LEQUAL depth.
        // Afterwards the depth function, depth mask, line width and blending are set to fixed
        // values.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
        GLES20.glDepthMask(false);
        GLES20.glLineWidth(3.0F);
        GLES20.glDepthFunc(515);
        GLES20.glUniform4f(manager.polygonColorHandle, 1.0F, 0.15F, 0.12F, 1.0F);
        GLES20.glDrawArrays(1, this.firstVertex, this.lineCount);
        GLES20.glDepthFunc(513);
        GLES20.glDepthMask(true);
        GLES20.glLineWidth(1.0F);
        GLES20.glDisable(3042);
        GLES20.glDisableVertexAttribArray(manager.polygonPositionHandle);
        // Leaves no array buffer bound for whatever draws next.
        GLES20.glBindBuffer(34962, 0);
    }
}
