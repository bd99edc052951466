/*
 * Holds the world editor's selection and its settings: the points as a flat x, z list, the
 * selection mode, the professional and perimeter flags, a height range, draft copies of these, and
 * camera and preview options. Within this class, setPoints is the only writer of points after
 * construction; it clears any hidden selection, bumps revision and decides fitHeight.
 * applySelection and applyJson build on setPoints. The conversions turn points into chunk or
 * two-corner drafts by flooring coordinates divided by 32. saveState and toJson persist the state
 * into a Bundle or into JSON, and the volatile fields make writes visible across threads.
 */
package com.talderex.isometricviewer.engine;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SelectionState {
    /**
     * The corner draft being edited, or null. setSelectionMode, applySelection and applyJson clear
     * it, and isReadyToCommit requires it to be null.
     */
    public volatile CornerSelectionDraft corner;
    /**
     * Cleared by commitDraft; saveState writes it as "mapCorner" when it is set.
     */
    public SelectionCorner mapCorner;
    public float[] camera2d;

    public float[] camera3d;
    public volatile HiddenSelection hiddenSelection;
    /**
     * Copy of points taken by commitDraft and saved under "draft".
     */
    public List<Float> draft;
    // Flat list of alternating x and z coordinates
    public volatile List<Float> points;
    public SelectionMode selectionMode;
    public SelectionMode draftSelectionMode;
    public volatile HeightMode heightMode;
    public boolean selecting;
    public boolean professional;
    public boolean draftProfessional;
    public boolean perimeterOnly;
    public boolean draftPerimeterOnly;
    /**
     * Incremented by every setPoints call.
     */
    public volatile long revision;
    /**
     * Set by setPoints when the points are non-empty and heightMode is AUTO, and cleared by
     * setManualRange. While it is true, rangeFor derives the top from a hint and
     * toTwoCornerSelection returns null.
     */
    public volatile boolean fitHeight;
    /**
     * When set through setRange, the top is always at least the bottom.
     */
    public volatile IntRange layerRange;
    public boolean rangeEnabled;

    public SelectionState() {
        // Both lists start as the same empty list, and setPoints and commitDraft replace them with
        // fresh copies rather than adding to them.
        List emptyList = CollectionsKt.emptyList();
        this.points = emptyList;
        this.draft = emptyList;
        this.selectionMode = SelectionMode.TWO_CORNERS;
        this.draftSelectionMode = SelectionMode.TWO_CORNERS;
        this.heightMode = HeightMode.AUTO;
        this.layerRange = new IntRange(0, 0);
    }

    public final void setSelectionMode(SelectionMode mode) {
        this.selectionMode = mode;
        // professional follows the mode and is true only for POLYGON, except that switching to
        // TWO_CORNERS while points exist leaves it unchanged. For example, POLYGON with points
        // followed by TWO_CORNERS keeps professional true.
        if (mode != SelectionMode.TWO_CORNERS || this.points.isEmpty()) {
            this.professional = mode == SelectionMode.POLYGON;
        }
        this.corner = null;
    }

    public final void commitDraft(boolean professional, boolean perimeter) {
        // The draft is a separate mutable copy, so later setPoints calls do not change it.
        this.draft = CollectionsKt.toMutableList((Iterable) this.points);
        this.draftProfessional = professional;
        this.draftPerimeterOnly = perimeter;
        // A professional draft is always POLYGON; otherwise the draft takes the live mode.
        this.draftSelectionMode = professional ? SelectionMode.POLYGON : this.selectionMode;
        this.mapCorner = null;
        this.selecting = true;
    }

    public final CornerSelectionDraft toChunkSelection() {
        // Only chunk mode with points gives a result, and the empty check also keeps min and max
        // below from throwing on empty lists.
        if (!isChunkMode() || this.points.isEmpty()) {
            return null;
        }
        List points = this.points;
        ArrayList chunkXs = new ArrayList();
        int index = 0;
        for (Object o : points) {
            int pos = index + 1;
            // The index goes negative only after wrapping past Integer.MAX_VALUE, and that case
            // throws instead of mislabelling elements.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float value = ((Number) o).floatValue();
            // Even positions hold x values and odd positions hold z values, following the flat
            // layout of points.
            if (index % 2 == 0) {
                chunkXs.add(Float.valueOf(value));
            }
            index = pos;
        }
        ArrayList xs = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunkXs, 10));
        Iterator x = chunkXs.iterator();
        while (x.hasNext()) {
            // Each x becomes floor(x / 32), so negatives round down: 70 gives 2, and -1 gives -1.
            xs.add(Integer.valueOf((int) (float) Math.floor(((Number) x.next()).floatValue() / ((float) 32))));
        }
        List points2 = this.points;
        ArrayList chunkZs = new ArrayList();
        int index2 = 0;
        for (Object o : points2) {
            int pos = index2 + 1;
            if (index2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float value = ((Number) o).floatValue();
            if (index2 % 2 == 1) {
                chunkZs.add(Float.valueOf(value));
            }
            index2 = pos;
        }
        ArrayList zs = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunkZs, 10));
        Iterator z = chunkZs.iterator();
        while (z.hasNext()) {
            zs.add(Integer.valueOf((int) (float) Math.floor(((Number) z.next()).floatValue() / ((float) 32))));
        }
        // The start corner takes the smallest x and z with the range's bottom; the end corner
        // takes the largest x and z minus 15 with the range's top. For example, x values 64 and
        // 100 become 2 and 3, so the start x is 2 and the end x is 3 - 15 = -12.
        SelectionCorner start = new SelectionCorner(((Number) java.util.Collections.min(xs)).intValue(), this.layerRange.getFirst(), ((Number) java.util.Collections.min(zs)).intValue());
        SelectionCorner end = new SelectionCorner(
                ((Number) java.util.Collections.max(xs)).intValue() - 15,
                this.layerRange.getLast(),
                ((Number) java.util.Collections.max(zs)).intValue() - 15
        );
        return new CornerSelectionDraft(start, end, false, false, null, false, true);
    }

    public final int findChunkIndex(int x, int z) {
        List points = this.points;
        // Walks the even indexes 0, 2, and so on up to size - 2, each the x of an x, z pair. An
        // empty or single-value list gives an empty range and returns -1.
        IntProgression range = RangesKt.step(RangesKt.until(0, points.size() - 1), 2);
        int start = range.getFirst();
        int end = range.getLast();
        int step = range.getStep();
        if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
            while (true) {
                float xVal = ((Number) points.get(start)).floatValue();
                float zVal = ((Number) points.get(start + 1)).floatValue();
                // Returns the x index of the first pair whose x and z, floored after dividing by
                // 32, equal the arguments. For example, the pair (70, 10) matches x 2 and z 0.
                if ((int) (float) Math.floor((double) (xVal / (float) 32)) == x && (int) (float) Math.floor((double) (zVal / (float) 32)) == z) {
                    return start;
                }
                if (start == end) {
                    break;
                }
                start += step;
            }
        }
        return -1;
    }

    public final void setPoints(List list) {
        // Any hidden selection is dropped whenever the points are replaced.
        this.hiddenSelection = null;
        // The caller's list is copied, so later changes to it do not reach this state.
        List copy = CollectionsKt.toMutableList((Iterable) list);
        this.points = copy;
        this.revision++;
        // Height fitting starts only for a non-empty selection in AUTO height mode, and an empty
        // list always leaves it false.
        this.fitHeight = !copy.isEmpty() && this.heightMode == HeightMode.AUTO;
    }

    public final boolean applySelection(CornerSelectionDraft selection) {
        // A null draft changes nothing and returns false.
        if (selection == null) {
            return false;
        }
        this.corner = null;
        this.professional = false;
        // A chunk-column draft switches to CHUNKS and turns perimeter-only off; any other draft
        // becomes TWO_CORNERS and keeps the perimeter flag.
        this.selectionMode = selection.chunkColumns ? SelectionMode.CHUNKS : SelectionMode.TWO_CORNERS;
        if (selection.chunkColumns) {
            this.perimeterOnly = false;
        }
        setPoints(selection.cornerPoints());
        // Runs after setPoints, so heightMode ends as MANUAL and fitHeight as false whatever
        // setPoints chose, and the range comes from the draft's minY and maxY.
        setManualRange(selection.getMinY(), selection.getMaxY());
        return true;
    }

    public final CornerSelectionDraft toTwoCornerSelection() {
        // There is no result unless the mode is TWO_CORNERS with points and no pending height fit.
        if (this.selectionMode != SelectionMode.TWO_CORNERS || this.points.isEmpty() || this.fitHeight) {
            return null;
        }
        List points = this.points;
        ArrayList chunkXs = new ArrayList();
        int index = 0;
        for (Object o : points) {
            int pos = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float value = ((Number) o).floatValue();
            if (index % 2 == 0) {
                chunkXs.add(Float.valueOf(value));
            }
            index = pos;
        }
        ArrayList xs = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunkXs, 10));
        Iterator xIt = chunkXs.iterator();
        while (xIt.hasNext()) {
            xs.add(Integer.valueOf((int) (float) Math.floor(((Number) xIt.next()).floatValue() / ((float) 32))));
        }
        List points2 = this.points;
        ArrayList chunkZs = new ArrayList();
        int index2 = 0;
        for (Object o : points2) {
            int pos = index2 + 1;
            if (index2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float value = ((Number) o).floatValue();
            if (index2 % 2 == 1) {
                chunkZs.add(Float.valueOf(value));
            }
            index2 = pos;
        }
        ArrayList zs = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunkZs, 10));
        Iterator zIt = chunkZs.iterator();
        while (zIt.hasNext()) {
            zs.add(Integer.valueOf((int) (float) Math.floor(((Number) zIt.next()).floatValue() / ((float) 32))));
        }
        // An odd number of values gives one more x than z, and then no result.
        if (xs.size() != zs.size()) {
            return null;
        }
        CornerSelectionDraft candidate = new CornerSelectionDraft(
                new SelectionCorner(((Number) java.util.Collections.min(xs)).intValue(), this.layerRange.getFirst(), ((Number) java.util.Collections.min(zs)).intValue()),
                new SelectionCorner(((Number) java.util.Collections.max(xs)).intValue(), this.layerRange.getLast(), ((Number) java.util.Collections.max(zs)).intValue()),
                false, false, null, false, false);
        // windowed(2, 2, false) groups the values into (x, z) pairs and drops an unpaired tail.
        // The candidate is returned only when its corner pairs and the current pairs form the same
        // set, ignoring order and repeats.
        Object candidateBounds = CollectionsKt.toSet(CollectionsKt.windowed(candidate.cornerPoints(), 2, 2, false));
        Object currentBounds = CollectionsKt.toSet(CollectionsKt.windowed((Iterable) this.points, 2, 2, false));
        return candidateBounds.equals(currentBounds) ? candidate : null;
    }

    public final IntRange rangeFor(int maxTopHint) {
        // Without a pending fit, the stored range is returned unchanged.
        if (!this.fitHeight) {
            return this.layerRange;
        }
        int bottom = this.layerRange.getFirst();
        // The top is one below the hint but never below the bottom: bottom 10 with hint 40 gives
        // 10..39, and with hint 5 gives 10..10.
        return new IntRange(bottom, Math.max(bottom, maxTopHint - 1));
    }

    public final boolean isChunkMode() {
        return this.selectionMode == SelectionMode.CHUNKS;
    }

    public final boolean isReadyToCommit() {
        // Ready means a box-type mode, at least one point, and no corner still being edited.
        return this.selectionMode.isBoxSelection() && !this.points.isEmpty() && this.corner == null;
    }

    public final SelectionCorner snapToCorner(RaycastHit raycast) {
        if (isChunkMode()) {
            // In chunk mode, floorDiv snaps x and z down to a multiple of 16, so -1 becomes -16
            // and 17 becomes 16, and y is the top of the layer range; otherwise the hit is used
            // unchanged.
            int cell = 16;
            return new SelectionCorner(
                    Math.floorDiv(raycast.x, cell) * cell,
                    this.layerRange.getLast(),
                    Math.floorDiv(raycast.z, cell) * cell
            );
        }
        return new SelectionCorner(raycast.x, raycast.y, raycast.z);
    }

    public final CornerSelectionDraft selectionFor(SelectionCorner corner) {
        if (isChunkMode()) {
            // In chunk mode the draft spans the whole layer range, taking the given corner with y
            // set to the range's bottom and then its top; otherwise both corners are the given
            // one.
            return new CornerSelectionDraft(
                    SelectionCorner.copy$default(corner, 0, this.layerRange.getFirst(), 0, 5),
                    SelectionCorner.copy$default(corner, 0, this.layerRange.getLast(), 0, 5),
                    false, false, null, false, true
            );
        }
        return new CornerSelectionDraft(corner, corner, false, false, null, false, false);
    }

    /**
     * Everything goes into one nested bundle under "world_editor_state". The corner draft, waiting
     * corner, map corner and hidden selection are written only when present, so those keys can be
     * absent.
     */
    public final void saveState(Bundle outBundle) {
        HiddenSelection hidden = this.hiddenSelection;
        IntRange layer = this.layerRange;

        Bundle bundle = new Bundle();
        bundle.putFloatArray("points", CollectionsKt.toFloatArray((Collection) this.points));
        bundle.putFloatArray("draft", CollectionsKt.toFloatArray((Collection) this.draft));
        bundle.putBoolean("selecting", this.selecting);
        bundle.putBoolean("professional", this.professional);
        bundle.putBoolean("draftProfessional", this.draftProfessional);
        bundle.putBoolean("perimeterOnly", this.perimeterOnly);
        bundle.putBoolean("draftPerimeterOnly", this.draftPerimeterOnly);
        // Selection modes are stored by their key, and height modes by enum name.
        bundle.putString("selectionMode", this.selectionMode.key);
        bundle.putString("draftSelectionMode", this.draftSelectionMode.key);

        CornerSelectionDraft editingCorner = this.corner;
        if (editingCorner != null) {
            SelectionCorner first = editingCorner.first;
            bundle.putIntArray("cornerFirst", new int[]{first.x, first.y, first.z});
            SelectionCorner end = editingCorner.end;
            bundle.putIntArray("cornerEnd", new int[]{end.x, end.y, end.z});
            bundle.putBoolean("cornerFixed", editingCorner.fixed);
            bundle.putBoolean("cornerEditing", editingCorner.editing);
            bundle.putBoolean("cornerAwaitingTarget", editingCorner.awaitingTarget);
            SelectionCorner waitingCorner = editingCorner.waitingForTarget;
            if (waitingCorner != null) {
                int[] xyz = new int[]{waitingCorner.x, waitingCorner.y, waitingCorner.z};
                bundle.putIntArray("cornerWaitingTarget", xyz);
            }
        }

        SelectionCorner map = this.mapCorner;
        if (map != null) {
            bundle.putIntArray("mapCorner", new int[]{map.x, map.y, map.z});
        }

        bundle.putBoolean("fitHeight", this.fitHeight);
        bundle.putString("heightMode", this.heightMode.name());
        bundle.putInt("bottom", layer.getFirst());
        bundle.putInt("top", layer.getLast());
        bundle.putBoolean("range", this.rangeEnabled);
        // The camera arrays are stored as they are and may be null, for example after configure is
        // called without keepCamera.
        bundle.putFloatArray("camera3d", this.camera3d);
        bundle.putFloatArray("camera2d", this.camera2d);

        if (hidden != null) {
            Bundle hbundle = new Bundle();
            hbundle.putFloatArray("points", CollectionsKt.toFloatArray((Collection) hidden.getPoints()));
            hbundle.putInt("bottom", hidden.getHeight().getFirst());
            hbundle.putInt("top", hidden.getHeight().getLast());
            hbundle.putBoolean("professional", hidden.getProfessional());
            hbundle.putBoolean("perimeterOnly", hidden.getPerimeterOnly());
            hbundle.putString("heightMode", hidden.getMode().name());
            hbundle.putBoolean("fitHeight", hidden.getNeedsHeightFit());
            hbundle.putString("selectionMode", hidden.getSelectionMode().key);
            hbundle.putBoolean("range", hidden.getRangeInitialized());
            bundle.putBundle("hiddenSelection", hbundle);
        }

        outBundle.putBundle("world_editor_state", bundle);
    }

    /** The selection as the edit history keeps it: points (x, z pairs), height range, flags and modes. */
    public final JSONObject toJson() {
        try {
            return new JSONObject().put("points", new JSONArray(this.points)).put("bottom", this.layerRange.getFirst())
                    .put("top", this.layerRange.getLast()).put("pro", this.professional).put("perimeter", this.perimeterOnly)
                    .put("heightMode", this.heightMode.name()).put("mode", this.selectionMode.key);
        } catch (JSONException e) {
            // A JSONException surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the selection from json, as toJson writes it or as BuildingBounds.toEditorJson writes a
     * building's footprint (no mode: a polygon when "pro", else two corners).
     */
    public final void applyJson(JSONObject json) {
        JSONArray array = json.optJSONArray("points");
        ArrayList<Float> list = new ArrayList<>();
        // A missing "points" array gives an empty list, and entries that are not numbers read as
        // NaN through optDouble.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add((float) array.optDouble(i));
        }
        this.professional = json.optBoolean("pro");
        this.perimeterOnly = json.optBoolean("perimeter");
        this.selectionMode = json.has("mode") ? SelectionMode.fromId(json.optString("mode"))
                : this.professional ? SelectionMode.POLYGON : SelectionMode.TWO_CORNERS;
        this.corner = null;
        // A missing heightMode means MANUAL, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        this.heightMode = HeightMode.valueOf(json.optString("heightMode", HeightMode.MANUAL.name()));
        // heightMode is set first so that setPoints decides fitHeight from the stored mode; with
        // MANUAL, fitHeight stays false.
        setPoints(list);
        // Missing bounds read as 0, and setRange raises the top to the bottom if needed.
        setRange(json.optInt("bottom"), json.optInt("top"));
    }

    public final void setRange(int bottom, int top) {
        // A top below the bottom collapses to one layer: (10, 5) gives 10..10.
        this.layerRange = new IntRange(bottom, Math.max(bottom, top));
    }

    public final void setManualRange(int bottom, int top) {
        // Pins the height to MANUAL mode with no pending fit, so rangeFor returns exactly this
        // range.
        this.heightMode = HeightMode.MANUAL;
        this.fitHeight = false;
        setRange(bottom, top);
    }

    // social: what the world editor hands its placement settings dialog (ClickRouter kind 9): the grid, the chunk
    // borders and the view mode.
    public boolean showGrid;
    public boolean showChunkBorders;
    public PreviewViewMode viewMode = PreviewViewMode.ORBIT_3D;

    // worlds: a reload's settings (WorldLoadCoroutine): the camera is kept, the light theme.
    public boolean keepCamera;
    public boolean lightMode;

    /** Takes a stored selection (as toJson writes it), if there is one. */
    public final void applyConfig(JSONObject config) {
        if (config != null) applyJson(config);
    }

    /** Unless the camera is kept, the screen starts from its default views. */
    public final void configure(boolean keepCamera, boolean lightMode) {
        this.keepCamera = keepCamera;
        this.lightMode = lightMode;
        if (!keepCamera) {
            this.camera2d = null;
            this.camera3d = null;
        }
    }
}
