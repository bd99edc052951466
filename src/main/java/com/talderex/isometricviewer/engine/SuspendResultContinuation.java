/*
 * Holds the resume value and state label for PlacingScreen2D.load, and re-enters load with itself
 * when resumed.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The continuation of {@link PlacingScreen2D#load}.
 */
public final class SuspendResultContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final PlacingScreen2D owner;

        public SuspendResultContinuation(PlacingScreen2D owner, ContinuationImpl completion) {
            super(completion);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Marks the continuation as resumed.
            this.label |= Integer.MIN_VALUE;
            // Passing this continuation lets load recognize a resumed call by the flagged label,
            // following the usual Kotlin suspend-function pattern.
            return owner.load(this);
        }
    }
