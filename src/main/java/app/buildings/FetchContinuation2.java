/*
 * Continuation frame for BuildingDownloader.downloadBuilding. On resume it stores the result and
 * sets the sign bit of resumeFlags to mark a resumption. It then re-enters downloadBuilding with
 * null arguments, passing itself as the continuation.
 */
package app.buildings;

public final class FetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function1 handler;
    public final BuildingDownloader owner;
    public Object result;
    public int resumeFlags;

    public FetchContinuation2(BuildingDownloader buildingDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = buildingDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.downloadBuilding(null, null, null, false, null, this);
    }
}
