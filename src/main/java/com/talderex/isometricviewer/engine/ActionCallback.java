/*
 * Single Function1 that runs one of three callbacks chosen by kind, reading the same target, state
 * and enabled fields differently for each. Kind 0 shows the new-selection prompt for an
 * IsometricEditorPresenter. Kind 1 switches that presenter's selection between chunk mode and the
 * other modes. Any other kind stores an incoming event and forwards it to a two-argument function
 * with a mute or unmute value. Every branch returns Unit, and kind is fixed at construction, so
 * one instance always takes the same branch.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.RelativeLayout;

import com.talderex.buildingsformcpe.R;

import app.dispatch3.DeferredAction;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.tagged.Metadata;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;

public final class ActionCallback implements Function1 {
    /**
     * Branch selector for invoke: 0 and 1 expect an IsometricEditorPresenter target, and any other
     * value expects a Function2 target with a MutableState as state.
     */
    public final int kind;
    public final Object target;
    public final Object state;
    public final boolean enabled;

    /**
     * Builds the forwarding callback. kind is fixed at 2, so invoke takes its default branch, and
     * z later decides mute versus unmute.
     */
    public ActionCallback(Function2 suspendFunction, boolean z, MutableState mutableValue) {
        this.kind = 2;
        this.target = suspendFunction;
        this.enabled = z;
        this.state = mutableValue;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int i4 = 0;
        switch (kind) {
            case 0: {
                IsometricEditorPresenter isometricEditorPresenter = (IsometricEditorPresenter) this.target;
                NewSelectionRequest newSelectionRequest = (NewSelectionRequest) this.state;
                boolean z = this.enabled;
                MainActivity mainActivity = (MainActivity) obj;
                // The prompt shows only while the presenter is not destroyed, paused or locked,
                // and only if this request is still the current one; a request that has since been
                // replaced does nothing.
                if (!isometricEditorPresenter.destroyed && !isometricEditorPresenter.paused
                        && !isometricEditorPresenter.interactionLocked
                        && isometricEditorPresenter.newSelectionPrompt.get() == newSelectionRequest) {
                    SelectionPrompt selectionPrompt = isometricEditorPresenter.selectionPrompt;
                    // The prompt is created once and cached on the presenter, so later calls reuse
                    // it and only refresh whether the create button is enabled.
                    if (selectionPrompt == null) {
                        selectionPrompt = new SelectionPrompt(mainActivity,
                                new DeferredAction(5, isometricEditorPresenter, newSelectionRequest),
                                new EngineCallback(isometricEditorPresenter, 0));
                        isometricEditorPresenter.selectionPrompt = selectionPrompt;
                    }
                    RelativeLayout relativeLayout = selectionPrompt.rootLayout;
                    selectionPrompt.createButton.setEnabled(z);
                    View view = selectionPrompt.promptLayout;
                    // The prompt is attached only when it has no parent, so repeated calls never
                    // add the view or the layout listener twice. It is 416dp wide, wraps its
                    // height, is centred horizontally and sits 8dp above the bottom action bar.
                    if (view.getParent() == null) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(selectionPrompt.dp(416), -2);
                        layoutParams.addRule(14);
                        layoutParams.addRule(2, R.id.mainBottomActions);
                        layoutParams.bottomMargin = selectionPrompt.dp(8);
                        relativeLayout.addView(view, layoutParams);
                        relativeLayout.addOnLayoutChangeListener(selectionPrompt.createListener);
                        selectionPrompt.updateWidth();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SelectionMode selectionMode = SelectionMode.CHUNKS;
                IsometricEditorPresenter isometricEditorPresenter2 = (IsometricEditorPresenter) this.target;
                SelectionMode selectionMode2 = (SelectionMode) this.state;
                boolean z2 = this.enabled;
                boolean isChunkMode = isometricEditorPresenter2.editState.isChunkMode();
                SelectionState selectionState = isometricEditorPresenter2.editState;
                // In chunk mode, choosing CHUNKS again clears the choice, and a cleared choice
                // falls back to TWO_CORNERS. Any other mode is applied as given, together with the
                // perimeter flag.
                if (isChunkMode) {
                    if (selectionMode2 == selectionMode) {
                        selectionMode2 = null;
                    }
                    selectionState.setSelectionMode(selectionMode2 == null ? SelectionMode.TWO_CORNERS : selectionMode2);
                    isometricEditorPresenter2.editState.perimeterOnly = z2;
                    isometricEditorPresenter2.rebuildSelection();
                    isometricEditorPresenter2.runOnUiThread(new EditorCallback(isometricEditorPresenter2, 0));
                } else {
                    // Entering chunk mode resets the professional and perimeter flags and sets the
                    // manual layer range to the world's full height, from minY to maxY - 1.
                    ChunkedObject chunkedObject = isometricEditorPresenter2.world;
                    int i2 = chunkedObject.minY;
                    int i3 = chunkedObject.maxY;
                    selectionState.setSelectionMode(selectionMode);
                    selectionState.professional = false;
                    selectionState.perimeterOnly = false;
                    selectionState.setManualRange(i2, i3 - 1);
                    // points is a flat list read in pairs: even indices feed the corner's first
                    // coordinate and odd indices its third. Each value is divided by 32, floored,
                    // then snapped down to a multiple of 16. For example, 1000 gives floor(31.25)
                    // = 31 and then 16, and -10 gives -1 and then -16.
                    if (!((Collection) selectionState.points).isEmpty()) {
                        Iterable iterable = (Iterable) selectionState.points;
                        ArrayList arrayList = new ArrayList<>();
                        int i5 = 0;
                        for (Object obj2 : iterable) {
                            int i6 = i5 + 1;
                            // Throws once the running index wraps past Integer.MAX_VALUE.
                            if (i5 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ((Number) obj2).floatValue();
                            if (i5 % 2 == 0) {
                                arrayList.add(obj2);
                            }
                            i5 = i6;
                        }
                        ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        for (Number number : (ArrayList<Number>) arrayList) {
                            arrayList2.add(Integer.valueOf(Math.floorDiv((int) (float) Math.floor(number.floatValue()
                                    / 32.0F), 16) * 16));
                        }
                        Iterable iterable2 = (Iterable) selectionState.points;
                        ArrayList arrayList3 = new ArrayList<>();
                        for (Object obj3 : iterable2) {
                            int i7 = i4 + 1;
                            if (i4 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ((Number) obj3).floatValue();
                            if (i4 % 2 == 1) {
                                arrayList3.add(obj3);
                            }
                            i4 = i7;
                        }
                        ArrayList arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                        for (Number number : (ArrayList<Number>) arrayList3) {
                            arrayList4.add(Integer.valueOf(Math.floorDiv((int) (float) Math.floor(number.floatValue()
                                    / 32.0F), 16) * 16));
                        }
                        // Replaces the points with the chunk-aligned bounding box. The min corner
                        // sits at the range's first layer and the max corner at its last.
                        selectionState.setPoints(new CornerSelectionDraft(
                                new SelectionCorner(((Number) CollectionsKt.minOrThrow((Iterable<Integer>) arrayList2)).intValue(),
                                        selectionState.layerRange.getFirst(),
                                        ((Number) CollectionsKt.minOrThrow((Iterable<Integer>) arrayList4)).intValue()),
                                new SelectionCorner(((Number) CollectionsKt.maxOrThrow((Iterable<Integer>) arrayList2)).intValue(),
                                        selectionState.layerRange.getLast(),
                                        ((Number) CollectionsKt.maxOrThrow((Iterable<Integer>) arrayList4)).intValue()),
                                false, false, null, false, true).cornerPoints());
                    }
                    // The marker overlay is emptied before rebuilding, so no start, end, faces or
                    // outline from the previous mode stay drawn.
                    Metadata overlay = isometricEditorPresenter2.markerState;
                    overlay.start = null;
                    overlay.faces = overlay.outline = EmptyList.INSTANCE;
                    overlay.end = null;
                    isometricEditorPresenter2.rebuildSelection();
                    isometricEditorPresenter2.runOnUiThread(new EditorCallback(isometricEditorPresenter2, 8));
                }
                return Unit.INSTANCE;
            }
            default: {
                Function2 suspendFunction = (Function2) this.target;
                boolean z3 = this.enabled;
                MutableState mutableValue = (MutableState) this.state;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 event =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) obj;
                // The event is stored first and then read back from the state, so the forwarded
                // value is whatever the state holds after the write. When enabled is true the mute
                // constant is sent; when it is false the unmute constant is sent.
                mutableValue.setValue(event);
                suspendFunction.invoke((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) mutableValue.getValue(),
                        z3 ? com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2.MUTE
                        : com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2.UNMUTE);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for the presenter branches. Kind 0 expects a NewSelectionRequest as state, and
     * kind 1 expects a SelectionMode.
     */
    public ActionCallback(IsometricEditorPresenter owner, Object state, boolean enabled, int kind) {
        this.kind = kind;
        this.target = owner;
        this.state = state;
        this.enabled = enabled;
    }
}
