/*
 * Kotlin coroutine continuation frame for BuildingHeightScreen.load that holds the last resumed
 * result and a label for the suspended state.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {

    public Object result;
    public int label;
    public final BuildingHeightScreen owner;

    public ContinuationState(final BuildingHeightScreen owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering load with this frame, so load can tell a
        // resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
