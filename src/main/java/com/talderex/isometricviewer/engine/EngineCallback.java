/*
 * No-argument callback bound to an IsometricEditorPresenter whose index picks one of four actions.
 * The actions are: cancel the new selection, clear pending edit input, return the height map, or
 * report whether the height map can be used.
 */
package com.talderex.isometricviewer.engine;

import analytics.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EngineCallback implements Function0 {
    public final int index;
    public final IsometricEditorPresenter owner;

    public EngineCallback(IsometricEditorPresenter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                IsometricEditorPresenter isometricEditorPresenter = this.owner;
                // The cancel is tracked only when a session and its analytics exist, but the
                // selection is reset in every case.
                EditorController editorSession = isometricEditorPresenter.editorSession;
                if (editorSession != null) {
                    Analytics analytics = editorSession.analytics;
                    if (analytics != null) {
                        Analytics.track(analytics, "selection_new", "cancelled", null, null, 28);
                    }
                }
                isometricEditorPresenter.resetSelection();
                return Unit.INSTANCE;
            case 1:
                IsometricEditorPresenter isometricEditorPresenter2 = this.owner;
                // Clearing is skipped while the presenter is destroyed or loading, or while the
                // session has an operation pending. When there is no session, clearing goes ahead.
                if (!isometricEditorPresenter2.destroyed && !isometricEditorPresenter2.loading) {
                    EditorController editorSession2 = isometricEditorPresenter2.editorSession;
                    if (editorSession2 == null || !editorSession2.operationPending) {
                        isometricEditorPresenter2.clearSelectionPreview();
                        // Pending tap, pending column removal and placement preview are all
                        // dropped, so no queued input outlives the clear.
                        isometricEditorPresenter2.pendingTap.set(null);
                        isometricEditorPresenter2.pendingColumnRemoval.set(null);
                        isometricEditorPresenter2.placementPreview = null;
                        // The follow-up work is posted with runOnUiThread, so when invoke is
                        // called off the UI thread it runs after invoke returns.
                        isometricEditorPresenter2.runOnUiThread(new EditorCallback(isometricEditorPresenter2, 14));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Returns null when no height map exists.
                return this.owner.heightMap;
            default:
                // Every index above 2 takes this branch, and the result is a boxed Boolean.
                TileMeshLayer tileMeshLayer = this.owner.heightMap;
                // True only when the height map exists, is ready, and the height is not being fitted.
                if (tileMeshLayer == null || !tileMeshLayer.isReady() || this.owner.editState.fitHeight) {
                    return false;
                }
                return true;
        }
    }
}
