package app.buildings;

import com.talderex.isometricviewer.engine.ReceiverInvokeFunction;

import java.util.function.BiConsumer;

/** Passes both arguments of a BiConsumer call on to a two-argument function. */
public final class BiConsumerAdapter implements BiConsumer {
    public final ReceiverInvokeFunction handler;

    public BiConsumerAdapter(ReceiverInvokeFunction builder) {
        this.handler = builder;
    }

    @Override
    public final void accept(Object t, Object u) {
        handler.invoke(t, u);
    }
}
