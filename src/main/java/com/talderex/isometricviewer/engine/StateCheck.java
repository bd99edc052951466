/*
 * Answers one yes/no question about a SelectionState, chosen by opcode, as a Kotlin no-argument
 * function that returns a boxed Boolean. The questions are whether the selection is empty, whether
 * a corner draft exists, whether that draft is in editing mode, and whether at least four points
 * are placed.
 */
package com.talderex.isometricviewer.engine;

import kotlin.jvm.functions.Function0;

public final class StateCheck implements Function0 {

    public final int opcode;
    public final SelectionState owner;

    public StateCheck(SelectionState selectionState, int n) {
        this.opcode = n;
        this.owner = selectionState;
    }

    @Override
    public final Object invoke() {
        SelectionState selectionState;
        boolean bl;
        CornerSelectionDraft cornerSelectionDraft;
        switch (opcode) {
            default: {
                // Any opcode not listed, including negatives and 5 and above, reports whether at
                // least four points exist.
                return this.owner.points.size() >= 4;
            }
            case 4: {
                cornerSelectionDraft = this.owner.corner;
                // Opcodes 4 and 3 split an existing draft by its editing flag. With no draft, both
                // are false.
                bl = cornerSelectionDraft != null && cornerSelectionDraft.editing;
                return bl;
            }
            case 3: {
                cornerSelectionDraft = this.owner.corner;
                bl = cornerSelectionDraft != null && !cornerSelectionDraft.editing;
                return bl;
            }
            case 2: {
                selectionState = this.owner;
                if (selectionState.corner == null && selectionState.points.isEmpty()) {
                    bl = true;
                    return bl;
                }
                bl = false;
                return bl;
            }
            case 1: {
                bl = this.owner.corner != null;
                return bl;
            }
            // Opcode 0 falls out of the switch to the shared check below, which gives the same
            // answer as opcode 2.
            case 0: 
        }
        selectionState = this.owner;
        if (selectionState.points.isEmpty() && selectionState.corner == null) {
            bl = true;
            return bl;
        }
        bl = false;
        return bl;
    }
}
