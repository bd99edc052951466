/*
 * A flow collector that writes each emitted value into a Compose MutableState, so anything reading
 * that state sees the latest emission.
 */
package app.compose;

import kotlin.coroutines.Continuation;


import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class StateValueEmitter implements FlowCollector {
    /**
     * Every case performs the same assignment, so kind does not change behaviour.
     */
    public final int kind;
    public final MutableState state;

    public StateValueEmitter(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object emit(Object obj, Continuation frame) {
        switch (kind) {
            case 0:
                state.setValue(obj);
                return Unit.INSTANCE;
            case 1:
                state.setValue(obj);
                return Unit.INSTANCE;
            case 2:
                state.setValue(obj);
                return Unit.INSTANCE;
            default:
                state.setValue(obj);
                return Unit.INSTANCE;
        }
    }
}
