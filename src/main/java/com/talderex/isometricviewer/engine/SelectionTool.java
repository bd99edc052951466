/*
 * Touch and render handler for choosing an area on the top-down map. Taps are unprojected from the
 * camera onto the map plane and snapped to a 32-unit grid. Box modes turn two taps into a corner
 * pair, other modes append polygon points, and long presses undo. onUpdate uploads the outline
 * geometry when it changes and draws it over the world each frame. confirmSelection saves the
 * camera pose and hands the points to the world as an event, setting busy so that later input is
 * ignored.
 */
package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.talderex.buildingsformcpe.R;

import app.scene.actions.CallbackDispatcher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;
import matrix.Transform;
import app.archive.ToastHelper;
import app.worlds.ContextualOnboarding;
import app.worlds.HintAnalytics;
import app.worlds.OnboardingTracker;
import vector.Vector3;
import geometry.Vectors;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tool handler for picking an area on the 2D map: projects touches onto the map grid,
 * collects polygon points or corner pairs and draws the current outline.
 */
public final class SelectionTool extends TouchInputHandler implements TouchListener {
    /**
     * While set, taps, long presses and confirmSelection do nothing.
     */
    public boolean busy;
    /**
     * Hint tracker from the last showSelectionHint call, completed before the next hint replaces
     * it.
     */
    public OnboardingTracker hint;
    /**
     * Chooses POLYGON over CONVEX as the key's mode when the selection has no draft mode.
     */
    public final boolean polygonMode;
    public TileMeshLayer geometry;
    public final Float anchorX;
    public final Float anchorY;
    public final Float anchorZ;
    /**
     * Null when the tool draws on the map without a selection. In that case back is not consumed
     * and no state is saved.
     */
    public final SelectionState selection;

    // Bits of defaultsMask mark arguments that fall back to their default (null).
    public SelectionTool(World world, boolean polygonMode, TileMeshLayer geometry,
                         Float initialCameraX, Float initialCameraZ,
                         Float initialCameraYaw, int defaultsMask) {
        // Bit 4 nulls geometry, 8 the camera X, 0x10 the camera Z and 0x20 the yaw; a mask of
        // 0x0C, for example, drops geometry and camera X. The selection is always null in this
        // constructor.
        this(world, polygonMode, (defaultsMask & 4) != 0 ? null : geometry,
                (defaultsMask & 8) != 0 ? null : initialCameraX,
                (defaultsMask & 0x10) != 0 ? null : initialCameraZ,
                (defaultsMask & 0x20) != 0 ? null : initialCameraYaw, null);
    }

    public SelectionTool(World world, boolean polygonMode, TileMeshLayer geometry,
                         Float initialCameraX, Float initialCameraZ,
                         Float initialCameraYaw, SelectionState selection) {
        super(world);
        this.polygonMode = polygonMode;
        this.geometry = geometry;
        this.anchorX = initialCameraX;
        this.anchorY = initialCameraZ;
        this.anchorZ = initialCameraYaw;
        this.selection = selection;
    }

    public final void showSelectionHint(MainActivity activity) {
        // The previous hint is completed before a new one is shown and stored.
        OnboardingTracker previous = hint;
        if (previous != null) previous.complete("selection_updated");
        TextView label = (TextView) activity.findViewById(R.id.editorSelectionHint);
        SelectionState selection = this.selection;
        // CHUNKS and TWO_CORNERS each get their own hint text; any other mode, or no selection,
        // gets the generic one.
        label.setText((selection != null ? selection.draftSelectionMode : null) == SelectionMode.CHUNKS
                ? R.string.editor_chunks_hint
                : (selection != null ? selection.draftSelectionMode : null) == SelectionMode.TWO_CORNERS
                ? R.string.selection_corners_2d_hint
                : R.string.editor_selection_hint);
        String id = selectionKey();
        String id1 = selectionKey();
        Bundle extras = androidx.fragment.app.p1_2.a("hint_surface", "selection_2d");
        // The mode is added to the analytics extras only when one is set.
        if (selection != null && selection.draftSelectionMode != null) extras.putString("selection_mode", selection.draftSelectionMode.serializedName);
        hint = HintAnalytics.INSTANCE.showHint(activity, id, id1, "inline", extras);
    }

    @Override
    public final void dispose() {
        World w = world;
        // Geometry is released only together with the world's own disposal, while the world is not
        // yet marked disposed.
        if (!w.disposed.get()) {
            w.dispose(true);
            TileMeshLayer g = geometry;
            if (g != null) g.release();
        }
    }

    @Override
    public final void restoreState(Bundle g, Camera camera) {
        // Despite its name, this method writes state out. The current vertex list, or an empty
        // list, becomes the draft, the camera pose is stored as x, y, z, yaw, pitch, and the
        // selection saves itself into the bundle. Without a selection it does nothing.
        SelectionState selection1 = selection;
        if (selection1 != null) {
            TileMeshLayer geometry1 = geometry;
            List points = geometry1 != null ? geometry1.getVertexList() : null;
            selection1.draft = points == null ? EmptyList.INSTANCE : points;
            float[] a = camera.position.values;
            selection1.camera2d = new float[]{a[0], a[1], a[2], camera.yaw, camera.pitch};
            selection1.saveState(g);
        }
    }

    @Override
    public final void initialize() {
        world.clearMeshes();
        TileMeshLayer geometry1 = geometry;
        if (geometry1 != null) geometry1.tryRelease();
    }

    @Override
    public final Object load(kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Job job = world.job;
        // Waits for the world's loading job when there is one. The suspended marker is passed up,
        // so the caller resumes after the join.
        if (job != null) {
            Object join = job.join(continuation);
            if (join == CoroutineSingletons.COROUTINE_SUSPENDED) return join;
        }
        return unit;
    }

    @Override
    public final boolean onBackPressed() {
        if (selection == null) return false;
        MainActivity activity = this.activity;
        // With a selection, back always confirms without relocating and is consumed, even when no
        // activity is attached.
        if (activity != null) confirmSelection(activity, false);
        return true;
    }

    @Override
    public final void pause() {
        world.setPaused(true);
    }

    @Override
    public final void onDetach() {
        if (selection != null) runOnGlThread(new ScreenStateAction(this, 0));
        runOnUiThread(new ScreenStateAction(this, 2));
    }

    @Override
    public final void resume() {
        world.setPaused(false);
    }

    @Override
    public final void onLongPressed(MotionEvent event) {
        if (busy) return;
        SelectionState s = selection;
        if (s != null) {
            SelectionMode mode = s.draftSelectionMode;
            // In box modes, a long press discards the pending first corner and every drawn point.
            // In other modes it removes only the last point.
            if (mode != null && mode.isBoxSelection()) {
                s.mapCorner = null;
                TileMeshLayer g = geometry;
                if (g != null) {
                    CopyOnWriteArrayList points = g.points;
                    if (!points.isEmpty()) {
                        points.clear();
                        g.rebuild();
                        return;
                    }
                }
                return;
            }
        }
        TileMeshLayer g = geometry;
        if (g != null) {
            CopyOnWriteArrayList points = g.points;
            if (!points.isEmpty()) {
                points.remove(points.size() - 1);
                g.rebuild();
            }
        }
    }

    @Override
    public final void onAttach(MainActivity activity) {
        World engine = world;
        Dimension currentDimension = engine.dimension;
        int bottom = engine.minY;
        int top = engine.maxY;

        // upper is the highest usable layer and is never below bottom. In the Nether the top is
        // lowered by 32 and clamped to bottom..upper, so minY 0 and maxY 128 give 96. In other
        // dimensions maxTopY stays at maxY.
        int upper = top - 1;
        if (upper < bottom) {
            upper = bottom;
        }

        if (currentDimension == Dimension.NETHER) {
            int localFloor = top - 32;
            top = RangesKt.coerceIn(localFloor, bottom, upper);
        }
        engine.maxTopY = top;
        // Use the open document's visible layer range when there is one.
        EditorController controller = activity.editorController;
        if (controller != null) {
            EditorSession session = controller.session;
            if (session != null) {
                BuildingBounds doc = session.getDocument();
                if (doc != null) {
                    world.maxTopY = doc.visibleTop;
                    world.minBottomY = doc.visibleBottom;
                }
            }
        }
        boolean z = activity.resolveFlatMode(true);
        world.flatMode = z;
        runOnGlThread(new ScreenStateAction(this, 3));
        runOnUiThread(new CallbackDispatcher(11, activity, this));
    }

    @Override
    public final void onSingleTap(MotionEvent event) {
        if (busy) return;
        MainActivity activity = this.activity;
        if (activity == null) return;

        float surfaceWidth = activity.getSurface().getWidth();
        float surfaceHeight = activity.getSurface().getHeight();
        Camera camera = activity.getSurface().getRenderer().camera;

        float screenX = event.getX();
        float screenY = event.getY();

        // Maps the touch to -1..1 on both axes, with y pointing up; on a 1080-pixel-wide surface,
        // a tap at x 540 gives 0.
        float normX = screenX * 2.0F / surfaceWidth - 1.0F;
        float normY = 1.0F - screenY * 2.0F / surfaceHeight;

        // Unproject the touch onto the map plane from the camera basis.
        Vector3 cameraForward = camera.position;
        // The visible half-height is half the camera's height, and the half-width scales it by the
        // aspect ratio. right is direction × up, and direction is then replaced by right ×
        // direction, which is the screen-up vector on the map.
        float halfHeight = cameraForward.values[1] / 2.0F;
        float halfWidth = camera.aspect * halfHeight;
        Vector3 up = camera.up;
        Vector3 direction = camera.direction;
        Vector3 right = Vectors.normalize(direction.cross(up));
        direction = Vectors.normalize(right.cross(direction));

        float worldX = cameraForward.values[0] + (right.values[0] * normX * halfWidth) + (direction.values[0] * normY * halfHeight);
        float worldZ = cameraForward.values[2] + (right.values[2] * normX * halfWidth) + (direction.values[2] * normY * halfHeight);
        // Snaps to the 32-unit grid by flooring, so 70 becomes 64 and -5 becomes -32.
        float snappedX = ((float) Math.floor(worldX / 32.0F)) * 32.0F;
        float snappedZ = ((float) Math.floor(worldZ / 32.0F)) * 32.0F;

        SelectionState selection = this.selection;
        if (selection != null) {
            SelectionMode draftMode = selection.draftSelectionMode;
            if (draftMode != null && draftMode.isBoxSelection()) {
                // Converts back to cell units, so 64 gives cell 2. In CHUNKS mode the cell is
                // floored to a multiple of 16, so 17 becomes 16 and -1 becomes -16.
                int cellX = (int) ((float) Math.floor(snappedX / 32.0F));
                int cellZ = (int) ((float) Math.floor(snappedZ / 32.0F));
                SelectionCorner tapped = new SelectionCorner(cellX, 0, cellZ);

                boolean chunksMode = selection.draftSelectionMode == SelectionMode.CHUNKS;
                SelectionCorner tapCorner = chunksMode
                        ? SelectionCorner.copy$default(tapped, Math.floorDiv(cellX, 16) * 16, 0,
                        Math.floorDiv(cellZ, 16) * 16, 2)
                        : tapped;

                // On the first tap there is no stored corner, so the draft spans only the tapped
                // cell and the tap is stored. On the second tap the draft spans from the stored
                // corner to the tap and the store is cleared, so a third tap starts a new box.
                SelectionCorner firstCorner = selection.mapCorner;
                TileMeshLayer geometry1 = geometry;
                if (geometry1 != null) {
                    CornerSelectionDraft request = new CornerSelectionDraft(
                            firstCorner != null ? firstCorner : tapCorner, tapCorner, false, false, null, false, chunksMode);
                    geometry1.setPoints(request.cornerPoints());
                }

                selection.mapCorner = firstCorner != null ? null : tapCorner;
                return;
            }
        }

        TileMeshLayer g = geometry;
        // Outside box modes, the snapped point is appended only where the geometry reports the
        // spot free.
        if (g != null && g.isFreeAt(snappedX, snappedZ)) {
            g.points.add(new Pair<Float, Float>(snappedX, snappedZ));
            g.rebuild();
        }
    }

    @Override
    public final void onUpdate(float deltaTime, EngineRenderer renderer) {
        ResourcesManager manager = NativeRuntime.currentResourcesManager();
        Transform transform = world.transform;
        GLES20.glUniformMatrix4fv(manager.litProjViewTrans, 1, false, renderer.camera.combine(transform));
        World s0 = world;
        s0.setOverlayMode(false);
        s0.render(renderer.camera);
        TileMeshLayer g = geometry;
        if (g != null) {
            FloatBuffer buffer = renderer.camera.buffer;
            // ready marks new geometry from the CPU side. The counts are taken, the vertex buffer
            // is uploaded once and then dropped, and the GL buffer is generated on first use while
            // the handle is still -1.
            if (g.ready) {
                g.ready = false;
                g.pinCount = g.fillVertexCount;
                g.pendingCount = g.outlineVertexCount;
                Buffer buffer2 = g.vertexBuffer;
                if (buffer2 != null) {
                    int[] handle = g.bufferHandle;
                    if (handle[0] == -1) {
                        GLES20.glGenBuffers(1, handle, 0);
                    }
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, g.bufferHandle[0]);
                    // The size is in bytes: capacity counts floats, at four bytes each.
                    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, buffer2.capacity() * 4, buffer2, GLES20.GL_STATIC_DRAW);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    g.vertexBuffer = null;
                }
            }

            // Each vertex holds three floats. The first pinCount vertices form fill triangles, and
            // the next pendingCount vertices form the outline lines.
            if (g.pinCount != 0 || g.pendingCount != 0) {
                ResourcesManager rm = NativeRuntime.currentResourcesManager();
                Integer polygonShader = rm.polygonProgram;
                if (polygonShader != null) {
                    GLES20.glUseProgram(polygonShader);
                    GLES20.glUniformMatrix4fv(rm.polygonMatrixHandle, 1, false, buffer);
                    // Culling is turned off so overlay triangles of either winding show. It is
                    // turned back on afterwards, and blending is turned off again.
                    GLES20.glDisable(GLES20.GL_CULL_FACE);
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, g.bufferHandle[0]);
                    GLES20.glEnableVertexAttribArray(rm.polygonPositionHandle);
                    GLES20.glVertexAttribPointer(rm.polygonPositionHandle, 3, GLES20.GL_FLOAT, false, 0, 0);

                    if (g.pinCount > 0) {
                        // Multiplies the map colour by opaque red, tinting the filled area rather
                        // than covering it.
                        GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_ZERO);
                        GLES20.glUniform4f(rm.polygonColorHandle, 1.0F, 0.0F, 0.0F, 1.0F);
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, g.pinCount);
                    }

                    if (g.pendingCount > 0) {
                        // The outline is drawn with normal alpha blending, 8 pixels wide, starting
                        // right after the fill vertices.
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        GLES20.glUniform4f(rm.polygonColorHandle, 1.0F, 0.0F, 0.0F, 1.0F);
                        GLES20.glLineWidth(8.0F);
                        GLES20.glDrawArrays(GLES20.GL_LINES, g.pinCount, g.pendingCount);
                    }

                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    GLES20.glDisableVertexAttribArray(rm.polygonPositionHandle);
                    GLES20.glDisable(GLES20.GL_BLEND);
                    GLES20.glEnable(GLES20.GL_CULL_FACE);
                }
            }
        }
    }

    public final void confirmSelection(MainActivity activity, boolean relocateAfterConfirm) {
        SelectionState selection = this.selection;
        // Does nothing without a selection, while busy, or while the world already has a launch
        // pending.
        if (selection == null || busy || world.launchPending.get()) return;

        TileMeshLayer geometry = this.geometry;
        List vertices = geometry != null ? geometry.getVertexList() : null;
        List points = vertices == null ? EmptyList.INSTANCE : vertices;
        // Saved points stand in when nothing is drawn but the selection already holds points.
        // Otherwise, relocating needs ready geometry; if it is not ready, a toast asks for a
        // selection and nothing is sent.
        boolean usesSavedPoints = points.isEmpty() && !((Collection) selection.points).isEmpty();
        if (relocateAfterConfirm && !usesSavedPoints) {
            TileMeshLayer geometry2 = this.geometry;
            if (geometry2 == null || !geometry2.isReady()) {
                ToastHelper.show(activity, activity.getString(R.string.select_some_blocks));
                return;
            }
        }
        if (relocateAfterConfirm) {
            String id = selectionKey();
            ContextualOnboarding.INSTANCE.completeStep(activity, id, id, "selection_confirmed");
        }
        // busy goes up before the pose is captured and the event is posted. It comes down here
        // only if postEvent returns false, so the user can confirm again.
        busy = true;
        Camera camera = activity.getSurface().getRenderer().camera;
        float[] a = camera.position.values;
        selection.camera2d = new float[]{a[0], a[1], a[2], camera.yaw, camera.pitch};

        World w2 = world;
        boolean eventSent = w2.postEvent(false, new ScreenStateAction(this, 1),
                new SelectionConfirmAction(selection, relocateAfterConfirm, points, activity, this));
        if (!eventSent) busy = false;
    }

    /**
     * Key for hint and onboarding tracking, built from the draft mode or, when none is set, from
     * POLYGON or CONVEX according to polygonMode.
     */
    public final String selectionKey() {
        SelectionState selection1 = this.selection;
        SelectionMode selectionMode1;
        if (selection1 == null || (selectionMode1 = selection1.draftSelectionMode) == null) {
            selectionMode1 = polygonMode ? SelectionMode.POLYGON : SelectionMode.CONVEX;
        }
        return androidx.fragment.app.p1_2.g("selection_map_", selectionMode1.serializedName, "_v1");
    }
}
