/*
 * Value object for the picture-in-picture controls. It holds the view mode, the edit mode, the
 * current area and area count, whether stepping down or up is allowed, and the center action.
 * equals compares all seven fields and hashCode mixes all seven, so two states built from the same
 * arguments compare equal and hash alike.
 */
package com.talderex.isometricviewer.engine;

public final class PipControlState {
    public final int areaCount;
    public final int currentArea;
    public final SelectionTool2 centerAction;
    public final boolean canDecrease;
    public final boolean canIncrease;
    public final EditMode mode;
    public final PreviewViewMode viewMode;

    public PipControlState(PreviewViewMode previewViewMode, EditMode editMode, int n, int n2, boolean b, boolean b2, SelectionTool2 selectionToolAction) {
        // View mode and edit mode must be non-null, since getClass throws NullPointerException on
        // null.
        previewViewMode.getClass();

        editMode.getClass();

        this.viewMode = previewViewMode;
        this.mode = editMode;
        // The parameter n is the current area and n2 the area count; b allows decreasing and b2
        // allows increasing.
        this.currentArea = n;
        this.areaCount = n2;
        this.canDecrease = b;
        this.canIncrease = b2;
        this.centerAction = selectionToolAction;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            final boolean b = true;
            return b;
        }
        if (o instanceof PipControlState) {
            final PipControlState other = (PipControlState) o;
            // Both modes and centerAction are compared with ==, by reference, while the counts and
            // flags are compared by value.
            if (this.viewMode == other.viewMode && this.mode == other.mode && this.currentArea == other.currentArea && this.areaCount == other.areaCount && this.canDecrease == other.canDecrease && this.canIncrease == other.canIncrease && this.centerAction == other.centerAction) {
                final boolean b2 = true;
                return b2;
            }
        }
        final boolean b3 = false;
        return b3;
    }

    @Override
    public final int hashCode() {
        // Starts from viewMode's hash times 31 plus mode's hash and then folds in currentArea,
        // areaCount, canDecrease and canIncrease through the helper calls, each given 31.
        // centerAction's hash is added last.
        return this.centerAction.hashCode() + yd.j_2.a(yd.j_2.a(hg.a_2.b(this.areaCount, hg.a_2.b(this.currentArea, (this.mode.hashCode() + (this.viewMode.hashCode() * 31)) * 31, 31), 31), 31, this.canDecrease), 31, this.canIncrease);
    }

    @Override
    public final String toString() {
        // The text names PictureInPictureControlState rather than the class name, so searches in
        // logs should use that label.
        return "PictureInPictureControlState(viewMode=" + this.viewMode + ", mode=" + this.mode + ", currentArea=" + this.currentArea + ", areaCount=" + this.areaCount + ", canDecrease=" + this.canDecrease + ", canIncrease=" + this.canIncrease + ", centerAction=" + this.centerAction + ")";
    }
}
