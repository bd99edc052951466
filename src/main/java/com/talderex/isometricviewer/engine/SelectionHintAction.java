/*
 * Three actions on a SelectionTool and its activity, chosen by kind. Kind 0 reports whether the
 * hint may show: the tool must be the active one and not busy. Kind 1 restores the saved selection
 * mode, perimeter setting and draft mode onto the tool's selection. It then sets flat mode and,
 * unless the editor session is working, applies the saved dimension. Any other kind shows the
 * one-step selection onboarding and passes a kind 0 instance as the last argument to
 * ContextualOnboarding.show.
 */
package com.talderex.isometricviewer.engine;

import android.content.SharedPreferences;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.addon.AppendHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.worlds.ContextualOnboarding;
import app.worlds.OnboardingStep;
import app.worlds.TooltipPlacement;

// Actions around the editor's selection tool and its onboarding hint.

public final class SelectionHintAction implements Function0 {
    // kind: 0=whether the selection hint may show, 1=apply saved selection settings, other=show the selection hint
    public final int kind;
    public final MainActivity activity;
    public final SelectionTool state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                boolean result = false;
                // This is an identity comparison: the active tool must be this exact instance.
                if (AppendHelper.activeTool(activity) == state && !state.busy) {
                    result = true;
                }
                return result;
            }
            case 1: {
                MainActivity activity = this.activity;
                SelectionTool state = this.state;
                Unit unit = Unit.INSTANCE;
                SelectionState placementController = state.selection;
                boolean polygon;
                // With a selection, the mode comes from preferences: a stored
                // editor_selection_mode_v2 wins, else editor_selection_pro_v1 selects POLYGON,
                // else TWO_CORNERS. Without a selection, the tool's own polygonMode is used.
                if (placementController != null) {
                    SharedPreferences prefs = activity.getSharedPreferences("placement_settings", 0);
                    SelectionMode selectionModeDefault = SelectionMode.TWO_CORNERS;
                    if (prefs.contains("editor_selection_mode_v2")) {
                        String defaultSelectionMode = prefs.getString("editor_selection_mode_v2", null);
                        SelectionMode selectionMode1 = PlacementSettingsUi.selectionModeFromKey(defaultSelectionMode);
                        // A saved chunk mode is not restored here.
                        if (selectionMode1 == SelectionMode.CHUNKS) {
                            selectionMode1 = null;
                        }
                        // A null result, including a stored CHUNKS, falls back to TWO_CORNERS, and
                        // the pro flag is not consulted in that case.
                        if (selectionMode1 != null) {
                            selectionModeDefault = selectionMode1;
                        }
                    } else if (prefs.getBoolean("editor_selection_pro_v1", false)) {
                        selectionModeDefault = SelectionMode.POLYGON;
                    }
                    // Only POLYGON counts as polygon; a stored corner mode, for example, gives
                    // false.
                    polygon = selectionModeDefault == SelectionMode.POLYGON;
                } else {
                    polygon = state.polygonMode;
                }
                if (placementController != null) {
                    placementController.draftProfessional = polygon;
                    // draftSelectionMode is read separately through getSelectionMode rather than
                    // taken from the mode resolved above.
                    placementController.draftSelectionMode = PlacementSettingsUi.getSelectionMode(activity, false);
                    placementController.mapCorner = null;
                    state.showSelectionHint(activity);
                    // The perimeter setting is stored on the draft and also handed, together with
                    // polygon, to the update queued on the GL thread.
                    boolean perimeterOnly = placementController.draftPerimeterOnly = PlacementSettingsUi.isSelectionPerimeterEnabled(activity);
                    state.runOnGlThread(new SelectionUpdateCallback(state, polygon, perimeterOnly));
                }
                // Runs even when there is no selection.
                state.world.flatMode = activity.resolveFlatMode(true);
                EditorController editorSession = activity.editorController;
                // The saved dimension (id 0 when unset) is applied only when there is no editor
                // session or its session is not working.
                if (editorSession == null || !editorSession.session.isWorking()) {
                    int dimensionId = activity.getSharedPreferences("placement_settings", 0).getInt("world_dimension_v1", 0);
                    activity.applyDimension(PlacementSettingsUi.dimensionFromId(dimensionId), polygon);
                }
                return unit;
            }
        }
        Unit unit = Unit.INSTANCE;
        // The tool's selection key serves both as the step id and as the onboarding key passed to
        // show.
        String SELECTION_TOOL_ONBOARDING_VERSION = state.selectionKey();
        String printPosition = activity.getString(R.string.editor_hint_select_title);
        SelectionState selectionMode = state.selection;
        // CHUNKS gives the chunks hint and TWO_CORNERS the 2D corners hint. Any other mode, or no
        // selection, gives the general selection hint.
        String string = activity.getString((selectionMode != null ? selectionMode.draftSelectionMode : null) == SelectionMode.CHUNKS ? R.string.editor_chunks_hint : (selectionMode != null ? selectionMode.draftSelectionMode : null) == SelectionMode.TWO_CORNERS ? R.string.selection_corners_2d_hint : R.string.editor_selection_hint);
        List listOf = CollectionsKt.listOf(new OnboardingStep(SELECTION_TOOL_ONBOARDING_VERSION, printPosition, string, () -> CollectionsKt.emptyList(), TooltipPlacement.TOP, app.worlds.DragMode.NONE, () -> null, () -> true));

        // 500L and the two true flags are passed as given. The trailing kind 0 action carries the
        // active-and-not-busy rule.
        ContextualOnboarding.INSTANCE.show(activity, SELECTION_TOOL_ONBOARDING_VERSION, listOf, 500L, true, true, new SelectionHintAction(activity, state));
        return unit;
    }

    /**
     * frontEdge is stored as kind. This constructor takes the tool first; the other takes the
     * activity first.
     */
    public SelectionHintAction(SelectionTool tool, MainActivity context, int frontEdge) {
        this.kind = frontEdge;
        this.state = tool;
        this.activity = context;
    }

    /**
     * Always kind 0, the condition action that the hint display receives.
     */
    public SelectionHintAction(MainActivity activity, SelectionTool state) {
        this.kind = 0;
        this.activity = activity;
        this.state = state;
    }
}
