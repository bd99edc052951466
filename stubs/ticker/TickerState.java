package ticker;

import coroutines.Scope;
import flow.MutableState;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for an ad SDK internal under a name no jar has (not served, not rebuilt): a countdown's scope, its flow and the state its flow is installed in once. */
public final class TickerState {
    public final Scope scope;
    public final int seconds;
    public final Object flow;
    public final MutableState state;

    public TickerState(Scope scope, int seconds) {
        this.scope = scope;
        this.seconds = seconds;
        AtomicReference<Object> installed = new AtomicReference<>();
        this.state = installed::compareAndSet;
        this.flow = kotlinx.coroutines.flow.FlowKt.flowOf(seconds);
    }
}
