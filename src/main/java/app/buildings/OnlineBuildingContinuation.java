/*
 * Continuation for OfflineCatalog.prefetchBlocks that keeps the result, a label and building and
 * context fields across a suspension; on resumption it calls prefetchBlocks again with nulls,
 * false and itself.
 */
package app.buildings;

import android.content.Context;

import com.talderex.buildingsformcpe.BuildingOnline;

public final class OnlineBuildingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BuildingOnline building;
    public int label;
    public Context context;
    public Object result;
    public final OfflineCatalog owner;

    public OnlineBuildingContinuation(OfflineCatalog offlineCatalog, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = offlineCatalog;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the sign bit is set; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prefetchBlocks(null, null, false, null, this);
    }
}
