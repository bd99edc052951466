/*
 * Implements l_2 by passing each PendingActionInfo given to h straight on to the static xq_2.a.
 */
package app.dispatch7;

import com.google.android.gms.common.api.l_2;
import com.inmobi.media.xq_2;

import pending.PendingActionInfo;

public final class ConnectionCallbacks implements l_2 {
    @Override
    public final void h(PendingActionInfo pendingActionInfo) {
        xq_2.a(pendingActionInfo);
    }
}
