/*
 * Pushes two flags into the selection tool's TileMeshLayer and rebuilds its points only when
 * either flag differs. The argument is ignored, and a null layer makes the call a no-op.
 */
package com.talderex.isometricviewer.engine;

import java.util.ArrayList;

public final class SelectionUpdateCallback implements kotlin.jvm.functions.Function1 {
    public final SelectionTool owner;
    public final boolean enabledFlag;
    public final boolean visibleFlag;

    public SelectionUpdateCallback(SelectionTool owner, boolean enabledFlag, boolean visibleFlag) {
        this.owner = owner;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
    }

    @Override
    public final Object invoke(Object value) {
        TileMeshLayer geometry = this.owner.geometry;
        if (geometry != null && (geometry.allowAll != this.enabledFlag || geometry.polygonFill != this.visibleFlag)) {
            // The vertices are read before the flags change and are then set again, so the layer
            // rebuilds the same points under the new flags.
            ArrayList vertices = geometry.getVertexList();
            geometry.allowAll = this.enabledFlag;
            geometry.polygonFill = this.visibleFlag;
            geometry.setPoints(vertices);
        }
        return kotlin.Unit.INSTANCE;
    }
}
