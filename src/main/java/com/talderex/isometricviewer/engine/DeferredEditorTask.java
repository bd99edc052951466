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
                // The review's layers load only while the screen is resumed, not paused, its building
                // open and no load already running.
                if (editor.resumed && !editor.getPaused() && !editor.building.closed && !editor.getRangeUpdatePending()) editor.refreshCamera();
        }
    }
}
