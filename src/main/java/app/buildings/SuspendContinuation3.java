/*
 * Continuation frame for BuildingDownloader.downloadBuildingFromCdn. On resume it stores the
 * result and sets the sign bit of label to mark a resumption. It then re-enters the method on the
 * singleton with itself as the continuation.
 */
package app.buildings;

import app.archive.ArchiveRequest;

public final class SuspendContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ArchiveRequest request;
    public Object result;

    public SuspendContinuation3(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        BuildingDownloader buildingDownloader = BuildingDownloader.INSTANCE;
        return buildingDownloader.downloadBuildingFromCdn(null, null, null, this);
    }
}
