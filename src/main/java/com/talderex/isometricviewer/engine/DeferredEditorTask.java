package com.talderex.isometricviewer.engine;

public final class DeferredEditorTask implements Runnable {
    public final int kind;
    public final BuildingViewerScreen editor;

    public DeferredEditorTask(BuildingViewerScreen editor, int kind) { this.kind = kind; this.editor = editor; }

    @Override public void run() {
        switch (kind) {
            case 0:
                editor.applyPendingRange();
                return;
            default:
                // Loading starts only if the editor is started, not stopped, has its surface ready
                // and is not already loading.
                if (editor.started && !editor.stopped && editor.surfaceReady && !editor.state.loading) editor.startLoading();
        }
    }
}
