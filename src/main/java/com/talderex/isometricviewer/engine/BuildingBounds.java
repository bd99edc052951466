/*
 * Holds an immutable box of integer bounds plus a visible height band inside it, and checks both
 * on construction. layerRange clips a requested layer interval to that band, and union merges two
 * boxes field by field. toJson writes all eight fields, while toEditorJson writes the footprint as
 * a polygon scaled by 32 together with either the full or the visible heights. equals and hashCode
 * both cover all eight fields.
 */
package com.talderex.isometricviewer.engine;

import kotlin.ranges.IntRange;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BuildingBounds {
    public final int bottom;
    public final int front;
    public final int left;
    public final int rear;
    public final int right;
    public final int top;
    /**
     * visibleBottom..visibleTop is a sub-band of bottom..top, and the constructor enforces that
     * nesting.
     */
    public final int visibleBottom;
    public final int visibleTop;

    public BuildingBounds(int left, int right, int front, int rear, int bottom, int top, int visibleBottom, int visibleTop) {
        this.left = left;
        this.right = right;
        this.front = front;
        this.rear = rear;
        this.bottom = bottom;
        this.top = top;
        this.visibleBottom = visibleBottom;
        this.visibleTop = visibleTop;
        // Each pair must be ordered, and equal values pass, so left == right is accepted.
        if (left > right || front > rear || bottom > top) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Example: with bottom 0 and top 10, a band of 2..8 passes, while visibleTop 11 or
        // visibleBottom 9 above visibleTop 8 throws.
        if (bottom > visibleBottom || visibleBottom > top || visibleBottom > visibleTop || visibleTop > top) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Returns the inclusive range firstVisibleLayer..firstHiddenLayer-1 narrowed to the visible
     * band, and throws IllegalArgumentException if the request is empty or nothing remains after
     * narrowing.
     */
    public final IntRange layerRange(int firstVisibleLayer, int firstHiddenLayer) {
        if (firstVisibleLayer < firstHiddenLayer) {
            int it = this.visibleBottom;
            // A band edge is applied only when it lies strictly inside the box. Example: with
            // bottom 0, visibleBottom 3, visibleTop 8 and top 10, the request (1, 12) gives
            // max(1,3)=3 and min(11,8)=8, so 3..8, while (0, 3) gives 3..2 and throws.
            if (it > this.bottom) {
                firstVisibleLayer = Math.max(firstVisibleLayer, it);
            }
            int it2 = this.visibleTop;
            int lastVisibleLayer = firstHiddenLayer - 1;
            if (it2 < this.top) {
                lastVisibleLayer = Math.min(lastVisibleLayer, it2);
            }
            if (firstVisibleLayer <= lastVisibleLayer) {
                return new IntRange(firstVisibleLayer, lastVisibleLayer);
            }
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public final BuildingBounds union(BuildingBounds other) {
        // Lower edges take the minimum and upper edges the maximum, so the result contains both
        // boxes and still meets both constructor checks.
        return new BuildingBounds(Math.min(this.left, other.left), Math.max(this.right, other.right), Math.min(this.front, other.front), Math.max(this.rear, other.rear), Math.min(this.bottom, other.bottom), Math.max(this.top, other.top), Math.min(this.visibleBottom, other.visibleBottom), Math.max(this.visibleTop, other.visibleTop));
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("left", this.left).put("right", this.right).put("front", this.front).put("rear", this.rear).put("bottom", this.bottom).put("top", this.top).put("visibleBottom", this.visibleBottom).put("visibleTop", this.visibleTop);
    }

    public final JSONObject toEditorJson(boolean useDefinitionHeights) {
        try {
            JSONObject object = new JSONObject();
            // Footprint corners as flat pairs: (left, front), (right, front), (right, rear), (left, rear)
            Integer[] corners = new Integer[]{this.left, this.front, this.right, this.front, this.right, this.rear, this.left, this.rear};
            Iterable cornerList = java.util.Arrays.asList(corners);
            ArrayList<Float> points = new ArrayList<>(corners.length);
            for (Number number : (Iterable<Number>) cornerList) {
                // Every coordinate is scaled by 32, so left 2 becomes 64.0, which gives eight
                // floats for the four corners in the listed order.
                points.add(Float.valueOf(number.intValue() * 32.0F));
            }
            // useDefinitionHeights picks the full box heights, otherwise the visible band; pro and
            // perimeter are always false and heightMode is always MANUAL.
            return object.put("points", new JSONArray(points)).put("bottom", useDefinitionHeights ? this.bottom : this.visibleBottom).put("top", useDefinitionHeights ? this.top : this.visibleTop).put("pro", false).put("perimeter", false).put("heightMode", "MANUAL");
        } catch (Throwable thrown) {
            // Any JSONException thrown by put propagates unchanged but unchecked, which is why the
            // method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BuildingBounds)) {
                return false;
            }
            BuildingBounds bounds = (BuildingBounds) other;
            return this.left == bounds.left && this.right == bounds.right && this.front == bounds.front && this.rear == bounds.rear && this.bottom == bounds.bottom && this.top == bounds.top && this.visibleBottom == bounds.visibleBottom && this.visibleTop == bounds.visibleTop;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same eight fields that equals compares, which keeps
        // the two consistent.
        return (((((((((((((Integer.hashCode(this.left) * 31) + Integer.hashCode(this.right)) * 31) + Integer.hashCode(this.front)) * 31) + Integer.hashCode(this.rear)) * 31) + Integer.hashCode(this.bottom)) * 31) + Integer.hashCode(this.top)) * 31) + Integer.hashCode(this.visibleBottom)) * 31) + Integer.hashCode(this.visibleTop);
    }

    @Override
    public String toString() {
        return "BuildingEditorDocument(left=" + this.left + ", right=" + this.right + ", front=" + this.front + ", rear=" + this.rear + ", bottom=" + this.bottom + ", top=" + this.top + ", visibleBottom=" + this.visibleBottom + ", visibleTop=" + this.visibleTop + ")";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
