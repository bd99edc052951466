package app.buildings;

import com.talderex.buildingsformcpe.LoadNewBuildingActivity;

/**
 * Both kinds make the identical call with the same arguments, so kind has no effect here.
 */
public final class StorageRequestAction implements st.a_2 {
    public final int kind;
    public final com.google.firebase.storage.s_2 storageRef;

    public StorageRequestAction(com.google.firebase.storage.s_2 ref, int i) {
        kind = i;
        storageRef = ref;
    }

    @Override
    public Object invoke() {
        int i = kind;
        ct.c0_2 unit = ct.c0_2.a;
        com.google.firebase.storage.n_2 storageRef = this.storageRef;
        switch (i) {
            case 0: {
                int i2 = LoadNewBuildingActivity.requestCode;
                // The same array and flag are used in both branches. Keep them in step if one
                // changes.
                storageRef.h(new int[]{256, 32}, true);
                return unit;
            }
            default: {
                int i3 = LoadNewBuildingActivity.requestCode;
                storageRef.h(new int[]{256, 32}, true);
                return unit;
            }
        }
    }
}
