/*
 * Implements s93 by passing both callback arguments to a t40 handler, along with a payload
 * captured at construction, on every call.
 */
package app.dispatch6;

import yads.fs_2;
import yads.s93;
import yads.t40;
import yads.w25;

public final class PayloadRelay implements s93 {
    public final t40 handler;
    public final Object payload;

    public PayloadRelay(t40 handler, Object payload) {
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void a(fs_2 first, w25 second) {
        handler.a(payload, first, second);
    }
}
