/*
 * Gathers many small editor actions behind one Function1, all acting on the
 * IsometricEditorPresenter given at construction. The actions refresh the toolbar and height
 * panel, post selection prompts, restore the 3D camera, cancel or toggle the selection, and unbind
 * the height buttons. Several kinds return early once the presenter is destroyed. Kinds 11 and 14
 * change state first and then hand a new EditorCallback (kind 12 or 16) to
 * presenter.runOnUiThread, so the refresh runs after the state change.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;

import com.talderex.buildingsformcpe.R;

import analytics.Analytics;

/**
 * Dispatches on kind. What value holds depends on the kind: a MainActivity, an EngineRenderer for
 * kind 9, or unused for kinds 3, 7, 11, 14, 16, 17 and 18. Every branch returns kotlin.Unit.INSTANCE.
 */
public final class EditorCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 19 have their own case; any other value falls to the
     * default branch, which casts value to MainActivity and only refreshes the toolbar when the
     * presenter is not destroyed.
     */
    public final int kind;
    public final IsometricEditorPresenter owner;

    public EditorCallback(IsometricEditorPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        // Starts true and is cleared only by the finiteness check of kind 9.
        boolean z = true;
        final IsometricEditorPresenter presenter = this.owner;
        switch (i) {
            // Kinds 0 and 8 refresh even after the presenter is destroyed, unlike kinds 2 and 12.
            case 0:
                MainActivity activity0 = (MainActivity) value;
                EditorController editorController = presenter.editorSession;
                if (editorController != null) {
                    editorController.updateToolbar();
                }
                presenter.updateHeightPanel(activity0);
                return kotlin.Unit.INSTANCE;
            // Kinds 1, 4, 5 and 6 differ only in the tag string. Each wraps the current draft
            // selection mode in a fresh EditorSelection and posts it, with the activity, through
            // runOnUiThread.
            case 1:
                MainActivity activity1 = (MainActivity) value;
                EditorSelection selection1 = new EditorSelection(presenter.editState.draftSelectionMode);
                activity1.runOnUiThread(new com.velvovik.adapters.ironsource.core.d_2(9, activity1, selection1, "select"));
                return kotlin.Unit.INSTANCE;
            case 2:
                MainActivity activity2 = (MainActivity) value;
                if (presenter.destroyed) {
                    return kotlin.Unit.INSTANCE;
                }
                EditorController editorController2 = presenter.editorSession;
                if (editorController2 != null) {
                    editorController2.updateToolbar();
                }
                presenter.updateHeightPanel(activity2);
                return kotlin.Unit.INSTANCE;
            case 3:
                if (presenter.destroyed) {
                    return kotlin.Unit.INSTANCE;
                }
                EditorController editorController3 = presenter.editorSession;
                if (editorController3 != null) {
                    Analytics analytics = editorController3.analytics;
                    // compareAndSet lets only the first caller flip readySent, so
                    // world_editor_ready is logged at most once per Analytics object, even when
                    // kind 3 runs again or from several threads.
                    if (analytics != null && analytics.readySent.compareAndSet(false, true)) {
                        analytics.logEvent("world_editor_ready");
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                MainActivity activity4 = (MainActivity) value;
                EditorSelection selection4 = new EditorSelection(presenter.editState.draftSelectionMode);
                activity4.runOnUiThread(new com.velvovik.adapters.ironsource.core.d_2(9, activity4, selection4, "remove"));
                return kotlin.Unit.INSTANCE;
            case 5:
                MainActivity activity5 = (MainActivity) value;
                EditorSelection selection5 = new EditorSelection(presenter.editState.draftSelectionMode);
                activity5.runOnUiThread(new com.velvovik.adapters.ironsource.core.d_2(9, activity5, selection5, "pick_corner"));
                return kotlin.Unit.INSTANCE;
            case 6:
                MainActivity activity6 = (MainActivity) value;
                EditorSelection selection6 = new EditorSelection(presenter.editState.draftSelectionMode);
                activity6.runOnUiThread(new com.velvovik.adapters.ironsource.core.d_2(9, activity6, selection6, "first_corner"));
                return kotlin.Unit.INSTANCE;
            case 7:
                SelectionPrompt selectionPrompt = presenter.selectionPrompt;
                if (selectionPrompt != null) {
                    // The listener is removed before the view it watches. Setting the field to
                    // null afterwards makes a repeat call do nothing.
                    selectionPrompt.rootLayout.removeOnLayoutChangeListener(selectionPrompt.createListener);
                    selectionPrompt.rootLayout.removeView(selectionPrompt.promptLayout);
                }
                presenter.selectionPrompt = null;
                return kotlin.Unit.INSTANCE;
            case 8:
                MainActivity activity8 = (MainActivity) value;
                EditorController editorController4 = presenter.editorSession;
                if (editorController4 != null) {
                    editorController4.updateToolbar();
                }
                presenter.updateHeightPanel(activity8);
                return kotlin.Unit.INSTANCE;
            case 9:
                EngineRenderer engineRenderer = (EngineRenderer) value;
                float[] fArr = presenter.editState.camera3d;
                Camera camera = engineRenderer.camera;
                if (fArr != null) {
                    // An array of any other length is skipped without falling back to setupCamera,
                    // so the camera keeps its current pose. Projection and view are still
                    // refreshed below.
                    if (fArr.length == 5) {
                        // A stored camera is only restored when every value is finite
                        for (float component : fArr) {
                            // Written as a negated <= so that NaN fails too, because every
                            // comparison with NaN is false. For {0, 64, 0, NaN, 0} the loop stops
                            // at index 3 and nothing is restored.
                            if (!(Math.abs(component) <= Float.MAX_VALUE)) {
                                z = false;
                                break;
                            }
                        }
                        if (z) {
                            camera.setPosition(fArr[0], fArr[1], fArr[2]);
                            camera.setAngles(fArr[3], fArr[4]);
                            camera.updateView();
                        }
                    }
                } else {
                    // The default camera for the world is used only when no camera was stored at
                    // all.
                    GlUtil.setupCamera(camera, presenter.world, false);
                }
                // Runs on every path of kind 9, including a skipped restore.
                camera.updateProjection();
                camera.updateView();
                return kotlin.Unit.INSTANCE;
            case 10:
                MainActivity activity10 = (MainActivity) value;
                if (presenter.destroyed) {
                    return kotlin.Unit.INSTANCE;
                }
                EditorSelection selection10 = new EditorSelection(presenter.editState.draftSelectionMode);
                activity10.runOnUiThread(new com.velvovik.adapters.ironsource.core.d_2(9, activity10, selection10, "first_corner"));
                EditorController editorController5 = presenter.editorSession;
                if (editorController5 != null) {
                    editorController5.updateToolbar();
                }
                presenter.updateHeightPanel(activity10);
                return kotlin.Unit.INSTANCE;
            case 11:
                CornerSelectionDraft cornerArea = presenter.editState.corner;
                // A null draft counts as not editing, which picks the selection_3d label below.
                boolean z2 = (cornerArea != null ? cornerArea.editing : false) == true;
                presenter.editState.corner = null;
                EditorController editorController6 = presenter.editorSession;
                if (editorController6 != null) {
                    Analytics analytics2 = editorController6.analytics;
                    if (analytics2 != null) {
                        Analytics.logSelection(analytics2, z2 ? "selection_corner" : "selection_3d", "cancelled", null, null, 28);
                    }
                }
                // The toolbar and height refresh is deferred to kind 12, which skips it if the
                // presenter has been destroyed by then.
                presenter.runOnUiThread(new EditorCallback(presenter, 12));
                return kotlin.Unit.INSTANCE;
            case 12:
                MainActivity activity12 = (MainActivity) value;
                if (presenter.destroyed) {
                    return kotlin.Unit.INSTANCE;
                }
                EditorController editorController7 = presenter.editorSession;
                if (editorController7 != null) {
                    editorController7.updateToolbar();
                }
                presenter.updateHeightPanel(activity12);
                return kotlin.Unit.INSTANCE;
            case 13:
                MainActivity activity13 = (MainActivity) value;
                // Any touch in progress is cancelled first. The slider work below runs only when a
                // slider exists.
                presenter.cancelTouch();
                if (presenter.heightSlider != null) {
                    presenter.cancelHeightAnimation();
                    ArrowRangeSlider heightRangeView = presenter.heightSlider;
                    if (heightRangeView != null) {
                        // The slider snaps back to the stored layerRange, not to a range derived
                        // from the world height as in kind 19.
                        heightRangeView.setValues(presenter.editState.layerRange.getFirst(), presenter.editState.layerRange.getLast(), false);
                    }
                    presenter.updateHeightPanel(activity13);
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                // Toggling is ignored while destroyed, while loading or while an operation is
                // pending. These early exits also skip the kind 16 refresh.
                if (presenter.destroyed || presenter.loading) {
                    return kotlin.Unit.INSTANCE;
                }
                EditorController editorController8 = presenter.editorSession;
                if (editorController8 != null && editorController8.operationPending) {
                    return kotlin.Unit.INSTANCE;
                }
                SelectionState editState = presenter.editState;
                // The corner draft is dropped before the toggle, even when neither branch applies
                // and nothing else changes.
                editState.corner = null;
                // Clears the current selection and keeps a copy (the hidden selection), or brings
                // the hidden copy back
                toggle:
                {
                    if (!editState.points.isEmpty()) {
                        // The snapshot is taken before the points are replaced; the height fit is
                        // off for the now empty selection.
                        editState.hiddenSelection = new HiddenSelection(new java.util.ArrayList<Object>(editState.points), editState.layerRange,
                                editState.professional, editState.perimeterOnly, editState.heightMode, editState.fitHeight,
                                editState.rangeEnabled, editState.selectionMode);
                        // The points are replaced by an immutable empty list rather than cleared.
                        // The snapshot holds its own copy.
                        editState.points = java.util.Collections.emptyList();
                        editState.fitHeight = false;
                    } else {
                        HiddenSelection saved = editState.hiddenSelection;
                        if (saved == null) {
                            // With no points and nothing hidden, the jump skips the revision bump,
                            // analytics and rebuild, but the kind 16 toolbar refresh below still
                            // runs.
                            break toggle;
                        }
                        editState.hiddenSelection = null;
                        // Every flag saved in the snapshot is restored before the points. The
                        // snapshot is dropped, so a second toggle hides the selection again.
                        editState.professional = saved.getProfessional();
                        editState.perimeterOnly = saved.getPerimeterOnly();
                        editState.heightMode = saved.getMode();
                        editState.selectionMode = saved.getSelectionMode();
                        editState.layerRange = saved.getHeight();
                        editState.rangeEnabled = saved.getRangeInitialized();
                        editState.fitHeight = saved.getNeedsHeightFit();
                        java.util.List<Float> points = new java.util.ArrayList<>();
                        // Each saved point is cast back to Float; an element of any other type
                        // would throw ClassCastException here.
                        for (Object point : saved.getPoints()) points.add((Float) point);
                        editState.points = points;
                    }
                    // The revision grows by exactly one per real toggle.
                    editState.revision += 1L;
                    EditorController editorController13 = presenter.editorSession;
                    if (editorController13 != null) {
                        Analytics analytics3 = editorController13.analytics;
                        if (analytics3 != null) {
                            // The event name follows the state after the toggle: an emptied
                            // selection logs unselect, a restored one logs select_again.
                            Analytics.logSelection(analytics3, presenter.editState.points.isEmpty() ? "unselect" : "select_again", null, null, null, 30);
                        }
                    }
                    // The rebuild runs only after the points, flags and revision are all updated.
                    presenter.rebuildSelection();
                }
                presenter.runOnUiThread(new EditorCallback(presenter, 16));
                return kotlin.Unit.INSTANCE;
            case 15:
                MainActivity activity15 = (MainActivity) value;
                presenter.cancelHeightAnimation();
                // Click listeners are detached from the four height buttons only after any running
                // height animation is cancelled.
                for (int i3 : new int[]{R.id.editorTopMinusBtn, R.id.editorTopPlusBtn, R.id.editorBottomMinusBtn, R.id.editorBottomPlusBtn}) {
                    activity15.findViewById(i3).setOnClickListener(null);
                }
                return kotlin.Unit.INSTANCE;
            case 16:
                EditorController editorController9 = presenter.editorSession;
                if (editorController9 != null) {
                    editorController9.updateToolbar();
                }
                return kotlin.Unit.INSTANCE;
            case 17:
                presenter.releaseResources();
                return kotlin.Unit.INSTANCE;
            case 18:
                presenter.cancelHeightAnimation();
                return kotlin.Unit.INSTANCE;
            case 19:
                MainActivity activity19 = (MainActivity) value;
                if (!presenter.destroyed) {
                    presenter.cancelHeightAnimation();
                    // The range is recomputed from the world's maxY through editState.rangeFor,
                    // rather than read from layerRange as in kind 13.
                    kotlin.ranges.IntRange range = presenter.editState.rangeFor(presenter.world.maxY);
                    ArrowRangeSlider heightRangeView2 = presenter.heightSlider;
                    if (heightRangeView2 != null) {
                        heightRangeView2.setValues(range.getFirst(), range.getLast(), false);
                    }
                    View rangeView = presenter.heightSlider;
                    if (rangeView != null) {
                        // The range view is editable only while a selection exists and its height
                        // is not being fitted.
                        rangeView.setEnabled(!presenter.editState.fitHeight && !presenter.editState.points.isEmpty());
                    }
                    // The height panel and toolbar refresh after the slider values and enabled
                    // state are set, so they see the new range.
                    presenter.updateHeightPanel(activity19);
                    EditorController editorController11 = presenter.editorSession;
                    if (editorController11 != null) {
                        editorController11.updateToolbar();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                MainActivity activity11 = (MainActivity) value;
                if (!presenter.destroyed) {
                    EditorController editorController12 = presenter.editorSession;
                    if (editorController12 != null) {
                        editorController12.updateToolbar();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
