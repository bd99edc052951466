/*
 * Function over a BuildingCatalogAdapter whose kind picks its job. Kind 0 maps an Integer position
 * to the key of the building at that position in host; any other kind takes a Function0, posts it
 * to host's main handler and returns Unit.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnlineBuildingFunction implements Function1 {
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
                // getOrNull gives null for an index outside items. With three items, a position of
                // 5 returns a null key instead of throwing. arg must be an Integer.
                BuildingOnline building = (BuildingOnline) CollectionsKt.getOrNull((List) host.items, ((Integer) arg).intValue());
                Object key;
                if (building != null) {
                    key = BuildingCatalogAdapter.resolveKey(building);
                } else {
                    key = null;
                }

                return key;
            default:
                Function0 action = (Function0) arg;
                action.getClass();
                // arg must be a Function0. It is posted to the main handler, so it runs later on
                // that handler's thread, not inside this call.
                host.mainHandler.post(action::invoke);
                return Unit.INSTANCE;
        }
    }

}
