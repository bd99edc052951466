/*
 * Runs one of three editor actions, chosen by kind, on the given presenter and activity, and
 * returns Unit as a Kotlin Function0. Kind 0 applies the placement settings, kind 1 replays the
 * selection hints, and any other kind reopens the session screen with draft settings read back
 * from saved preferences. Setting values flow from PlacementSettingsUi or SharedPreferences into
 * the presenter's SelectionState. Analytics events are logged only when both the editor session
 * and its analytics object are present.
 */
package com.talderex.isometricviewer.engine;

import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.Analytics;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;

public final class EditorSettingsAction implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the default branch.
     */
    public final int kind;

    public final IsometricEditorPresenter presenter;
    public final MainActivity activity;

    public EditorSettingsAction(IsometricEditorPresenter editorPresenter, MainActivity mainActivity, int i) {
        this.kind = i;
        this.presenter = editorPresenter;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                IsometricEditorPresenter editorPresenter = this.presenter;
                MainActivity activity = this.activity;
                // The reach setting is the presenter's pick distance, logged below as "reach".
                editorPresenter.pickDistance = PlacementSettingsUi.getEditorBlockReach(activity);
                // professional comes from the mode read with the flag false, while requestedMode
                // below passes true unless a building session is active.
                SelectionMode selectionMode = PlacementSettingsUi.getSelectionMode(activity, false);
                SelectionMode polygon = SelectionMode.POLYGON;
                boolean professional = selectionMode == polygon;

                EditorController controller = editorPresenter.editorSession;
                // The flag is true when there is no controller or when its session is not a
                // building session.
                SelectionMode requestedMode = PlacementSettingsUi.getSelectionMode(activity, !(controller != null && controller.session.isBuildingSession()));

                boolean perimeter = PlacementSettingsUi.isSelectionPerimeterEnabled(activity);
                EditorController dimensionController = editorPresenter.editorSession;
                Dimension worldDimension;
                // A building session keeps the world's current dimension, so the dimension switch
                // below cannot happen; otherwise the saved dimension is used.
                if (dimensionController != null && dimensionController.session.isBuildingSession()) {
                    worldDimension = editorPresenter.world.dimension;
                } else {
                    worldDimension = PlacementSettingsUi.getWorldDimension(activity);
                }
                EditorController analyticsController = editorPresenter.editorSession;
                if (analyticsController != null) {
                    Analytics analytics = analyticsController.analytics;
                    if (analytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("reach", editorPresenter.pickDistance);
                        bundle.putInt("new_dimension", worldDimension.id);
                        bundle.putBoolean("pro", professional);
                        bundle.putBoolean("perimeter", perimeter);
                        Analytics.logEvent(analytics, "settings", "applied", null, bundle, 12);
                    }
                }
                World world = editorPresenter.world;
                // A changed dimension goes through switchDimension and skips the view-distance and
                // selection updates in the else branch.
                if (worldDimension != world.dimension) {
                    activity.switchDimension(worldDimension, professional);
                } else {
                    // The world and both selections are drawn to one render radius, so they stay
                    // in step.
                    world.viewDistance = activity.computeRenderRadius(false);
                    ChunkedObject primary = editorPresenter.primarySelection;
                    if (primary != null) {
                        primary.viewDistance = editorPresenter.world.viewDistance;
                    }
                    ChunkedObject secondary = editorPresenter.secondarySelection;
                    if (secondary != null) {
                        secondary.viewDistance = editorPresenter.world.viewDistance;
                    }
                    SelectionState selectionState = editorPresenter.editState;
                    // A rebuild happens only when the mode, the professional flag or the perimeter
                    // flag differs from the current state; a change of reach or view distance
                    // alone does not restart setup.
                    if (requestedMode != selectionState.selectionMode || professional != selectionState.professional || perimeter != selectionState.perimeterOnly) {
                        // Loading is flagged and revision bumped before the running terrain job is
                        // cancelled, then the new mode is set and EditorSetupAction is queued on
                        // the GL thread to rebuild with it.
                        editorPresenter.loading = true;
                        editorPresenter.revision++;
                        Job job = editorPresenter.terrainJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        editorPresenter.cancelHeightAnimation();
                        // setSelectionMode also updates editState.professional, except when
                        // switching to TWO_CORNERS with points kept, and it clears the corner
                        // draft.
                        editorPresenter.editState.setSelectionMode(requestedMode);
                        SelectionState updatedState = editorPresenter.editState;
                        // Perimeter-only never holds in CHUNKS mode, whatever the setting says: a
                        // perimeter setting of true with CHUNKS gives false.
                        updatedState.perimeterOnly = perimeter && requestedMode != SelectionMode.CHUNKS;
                        // With fitHeight false, rangeFor returns layerRange as stored.
                        updatedState.fitHeight = false;
                        editorPresenter.runOnGlThread(new EditorSetupAction(editorPresenter, activity));
                    }
                }
                // Returns directly, while the other branches break to the shared return at the
                // end.
                return Unit.INSTANCE;
            }
            case 1: {
                IsometricEditorPresenter editorPresenter = this.presenter;
                MainActivity activity = this.activity;
                EditorController controller = editorPresenter.editorSession;
                if (controller != null) {
                    Analytics analytics = controller.analytics;
                    if (analytics != null) {
                        Analytics.logEvent(analytics, "hints", "restarted", null, null, 28);
                    }
                }
                // Hints are shown for the current editState with the third argument true, and
                // EngineCallback kind 3 is passed on as the callback.
                NativeRuntime.showSelectionHints(activity, editorPresenter.editState, true, new EngineCallback(editorPresenter, 3));
                break;
            }
            default: {
                SelectionMode polygon = SelectionMode.POLYGON;
                SelectionMode chunks = SelectionMode.CHUNKS;
                SelectionMode twoCorners = SelectionMode.TWO_CORNERS;
                IsometricEditorPresenter editorPresenter = this.presenter;
                MainActivity activity = this.activity;
                SelectionState selectionState = editorPresenter.editState;
                boolean professional;
                // Chunk mode forces professional and perimeter to false; otherwise the saved mode
                // decides.
                if (!selectionState.isChunkMode()) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("placement_settings", 0);
                    SelectionMode savedMode;
                    // The newer string key wins over the older boolean key. If mode_v2 exists it
                    // is parsed; otherwise pro_v1 true means POLYGON, and false or absent means
                    // TWO_CORNERS.
                    if (sharedPreferences.contains("editor_selection_mode_v2")) {
                        String string = sharedPreferences.getString("editor_selection_mode_v2", null);
                        savedMode = PlacementSettingsUi.parseSelectionMode(string);
                        // Chunk mode is never restored from the saved preference
                        if (savedMode == chunks) {
                            savedMode = null;
                        }
                        // A value that parses to null also falls back to TWO_CORNERS.
                        if (savedMode == null) {
                            savedMode = twoCorners;
                        }
                    } else if (sharedPreferences.getBoolean("editor_selection_pro_v1", false)) {
                        savedMode = polygon;
                    } else {
                        savedMode = twoCorners;
                    }
                    professional = savedMode == polygon;
                } else {
                    professional = false;
                }
                boolean perimeter;
                if (selectionState.isChunkMode()) {
                    perimeter = false;
                } else {
                    perimeter = activity.getSharedPreferences("placement_settings", 0)
                            .getBoolean("editor_selection_perimeter_v1", false);
                }
                // commitDraft copies the current points into the draft and sets the draft flags;
                // the draftSelectionMode it sets is replaced just below.
                selectionState.commitDraft(professional, perimeter);
                // Repeats the lookup above, starting from POLYGON: the result is CHUNKS in chunk
                // mode, else the saved mode resolved as above. For example, no mode_v2 with pro_v1
                // true leaves POLYGON, and pro_v1 false gives TWO_CORNERS.
                SelectionMode draftMode = chunks;
                if (!selectionState.isChunkMode()) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("placement_settings", 0);
                    SelectionMode mode = polygon;
                    if (sharedPreferences.contains("editor_selection_mode_v2")) {
                        String string = sharedPreferences.getString("editor_selection_mode_v2", null);
                        mode = PlacementSettingsUi.parseSelectionMode(string);
                        if (mode == chunks) {
                            mode = null;
                        }
                        if (mode == null) {
                            mode = twoCorners;
                        }
                    } else if (!sharedPreferences.getBoolean("editor_selection_pro_v1", false)) {
                        mode = twoCorners;
                    }
                    draftMode = mode;
                }
                selectionState.draftSelectionMode = draftMode;
                // The session screen is built from the world and the updated state and set on the
                // renderer last, so it sees the committed draft.
                activity.getWorldView().getRenderer().setScreen(ScreenUtils.INSTANCE.createSessionScreen(editorPresenter.world, selectionState), activity);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
