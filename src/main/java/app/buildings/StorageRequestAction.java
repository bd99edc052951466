/*
 * Cancels the StorageTask it was created with when invoked, then returns Unit. kind picks a branch
 * in invoke, but each value leads to the same cancel call.
 */
package app.buildings;

import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity;

public final class StorageRequestAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Holds a StorageTask rather than a StorageReference, so cancel acts on that running upload or
     * download task.
     */
    public final com.google.firebase.storage.StorageTask storageRef;

    public StorageRequestAction(com.google.firebase.storage.StorageTask ref, int i) {
        kind = i;
        storageRef = ref;
    }

    @Override
    public Object invoke() {
        int i = kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        com.google.firebase.storage.StorageTask storageRef = this.storageRef;
        switch (i) {
            case 0: {
                int i2 = LoadNewBuildingActivity.requestCode;
                // Both branches cancel the task the same way. Keep them in step if one changes.
                storageRef.cancel();
                return unit;
            }
            default: {
                int i3 = LoadNewBuildingActivity.requestCode;
                storageRef.cancel();
                return unit;
            }
        }
    }
}
