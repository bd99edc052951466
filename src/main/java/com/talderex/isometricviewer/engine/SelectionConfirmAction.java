/*
 * Finishes a 2D selection. On confirm, it copies the draft professional, perimeter and mode
 * settings and the given points into SelectionState. In both cases it clears the draft, the
 * selecting flag and the map corner, and logs the outcome when analytics is available. It then
 * swaps the renderer's screen to an IsometricEditorPresenter for the target's world and the
 * updated state.
 */
package com.talderex.isometricviewer.engine;

import analytics.Analytics;
import java.util.List;

public final class SelectionConfirmAction implements kotlin.jvm.functions.Function0 {
  public final SelectionState state;
  public final boolean confirm;
  public final Object selection;
  public final MainActivity activity;
  public final SelectionTool target;

  public SelectionConfirmAction(SelectionState state, boolean confirm, List selection,
      MainActivity activity, SelectionTool target) {
    this.state = state;
    this.confirm = confirm;
    this.selection = selection;
    this.activity = activity;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    boolean confirm = this.confirm;
    SelectionState state = this.state;
    Object adopted = this.selection;

    // On cancel, the settings and points applied earlier stay as they were.
    if (confirm) {
      // Черновые настройки выделения становятся действующими.
      state.professional = state.draftProfessional;
      state.perimeterOnly = state.draftPerimeterOnly;
      state.selectionMode = state.draftSelectionMode;
      // The constructor accepts only a List, so this cast matches what was stored.
      List points = (List) adopted;
      state.setPoints(points);
    }

    state.draft = java.util.Collections.emptyList();
    state.selecting = false;
    state.mapCorner = null;

    MainActivity activity = this.activity;
    EditorController screen = activity.editorController;
    if (screen != null) {
      Analytics analytics = screen.analytics;
      if (analytics != null) {
        Analytics.logEvent(analytics, "selection_2d", confirm ? "confirmed" : "cancelled", null, null, 28);
      }
    }

    // The new presenter is built after the state has been updated, so it starts from the final
    // selection.
    IsometricEditorPresenter next = new IsometricEditorPresenter(this.target.world, state);
    activity.getSurfaceView().getRenderer().setScreen(next, activity);
    return kotlin.Unit.INSTANCE;
  }
}
