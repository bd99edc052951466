/*
 * Adapts two boxed (int, int, boolean) callbacks to one Kotlin Function3, where branch decides at
 * construction how target and arg are cast inside invoke.
 */
package com.talderex.isometricviewer.engine;

import kotlin.Unit;
import controls.EditorSession;
import kotlin.jvm.functions.Function3;

/**
 * One Function3 whose behaviour is chosen by branch: 0 forwards three arguments to a callback and
 * then notifies an editor session, 1 applies a layer range to the viewer.
 */
public final class ActionDispatcher2 implements Function3 {
    /**
     * Branch 0 expects an EditorSession here and any other branch a MainActivity; a mismatched
     * type only fails, with ClassCastException, when invoke runs.
     */
    public final Object arg;
    public final Object target;
    public final int branch;

    public ActionDispatcher2(int branch, Object target, Object arg) {
        this.branch = branch;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.branch) {
            case 0:
                Function3 callback = (Function3) this.target;
                EditorSession editorSession = (EditorSession) this.arg;
                int intValue = ((Integer) first).intValue();
                int intValue2 = ((Integer) second).intValue();
                boolean booleanValue = ((Boolean) third).booleanValue();
                callback.invoke(Integer.valueOf(intValue), Integer.valueOf(intValue2), Boolean.valueOf(booleanValue));
                // The session is notified only after the wrapped callback has returned, so it sees
                // the change already applied.
                editorSession.notifyChanged();
                return Unit.INSTANCE;
            // Every branch value other than 0 takes this path, not just 1.
            default:
                IsometricEditorPresenter controller = (IsometricEditorPresenter) this.target;
                MainActivity activity = (MainActivity) this.arg;
                int intValue3 = ((Integer) first).intValue();
                int intValue4 = ((Integer) second).intValue();
                ((Boolean) third).booleanValue();
                // Any running height animation is cancelled before the new range is stored, and
                // the panel is refreshed only after it is stored.
                controller.cancelHeightAnimation();
                controller.editState.setManualRange(intValue3, intValue4);
                controller.updateHeightPanel(activity);
                return Unit.INSTANCE;
        }
    }
}
