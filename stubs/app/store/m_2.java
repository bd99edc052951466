package app.store;

import kotlin.jvm.functions.Function0;

/** Stand-in (the Room runtime's internals under a shrunk name no jar has): the refresh step run in a transaction for a tracker and its owner. */
public class m_2 implements Function0<d_2> {
    public final Object tracker;
    public final Object owner;

    public m_2(Object tracker, Object owner, Object continuation) {
        this.tracker = tracker;
        this.owner = owner;
    }

    @Override
    public d_2 invoke() { return new d_2(true); }
}
