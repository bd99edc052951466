package com.talderex.isometricviewer.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The editor's 2D selection (kind 2, the selection button's), opened once the world task that
 * ButtonClickHandler started has run: the map selection screen on the editor's selection state,
 * which its confirm or cancel hands back to the editor.
 */
public final class ButtonClickTask implements Function0 {
    public final IsometricEditorPresenter presenter;
    public final MainActivity activity;
    public final int kind;

    public ButtonClickTask(IsometricEditorPresenter presenter, MainActivity activity, int kind) {
        this.presenter = presenter;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SelectionState state = presenter.editState;
        activity.getSurfaceView().getRenderer().setScreen(
                new SelectionTool(presenter.world, state.professional, null, null, null, null, state), activity);
        return Unit.INSTANCE;
    }
}
