/*
 * Continuation frame for LoadNewBuildingActivity.loadBuilding. On resume it records the result and
 * sets the sign bit of resumeFlags to mark a resumption. It then re-enters loadBuilding on the
 * captured activity with itself as the continuation.
 */
package app.buildings;

import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity;
import account.AuthSession;

public final class LoadBuildingContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LoadNewBuildingActivity activity;
    public AuthSession request;
    public Object result;
    public int resumeFlags;

    public LoadBuildingContinuation2(LoadNewBuildingActivity loadNewBuildingActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = loadNewBuildingActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        int requestCode = LoadNewBuildingActivity.requestCode;
        return this.activity.loadBuilding(null, this);
    }
}
