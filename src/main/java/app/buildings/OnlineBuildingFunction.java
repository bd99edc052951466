package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;
import com.ironsource.mh_2;

public final class OnlineBuildingFunction implements st.l_2 {
    public final int kind;
    public final BuildingCatalogAdapter host;

    public OnlineBuildingFunction(BuildingCatalogAdapter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                // arg must be an Integer position. When no building comes back for it, the key is
                // null.
                BuildingOnline building = (BuildingOnline) dt.o_2.V0(((Integer) arg).intValue(), host.items);
                Object key;
                if (building != null) {
                    key = BuildingCatalogAdapter.resolveKey(building);
                } else {
                    key = null;
                }

                return key;
            default:
                st.a_2 action = (st.a_2) arg;
                action.getClass();
                // arg must be an st.a_2. It is posted to the main handler, so it runs later on
                // that handler's thread, not inside this call.
                host.mainHandler.post(new mh_2(7, action));
                return ct.c0_2.a;
        }
    }

}
