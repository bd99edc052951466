/*
 * Runnable that makes one call on an EditorController chosen by kind. Kind 0 shows the blocks
 * picker, kind 1 runs the post-save action and then shows the picker, and any other kind checks
 * whether the source changed.
 */
package com.talderex.isometricviewer.engine;

public final class EngineRunnable implements Runnable {
    public final int kind;
    public final EditorController owner;

    public EngineRunnable(EditorController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.showBlocksPicker();
                return;
            case 1: {
                EditorController owner = this.owner;
                owner.runPostSaveAction();
                owner.showBlocksPicker();
                return;
            }
            default:
                this.owner.checkSourceChanged();
                return;
        }
    }
}
