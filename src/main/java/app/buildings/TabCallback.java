/*
 * Completes a pending request in one of two modes. Mode 0 receives a sorting activity and applies
 * the request only when that activity is a BuildingsTabsActivity. Mode 1 receives a boolean and
 * acts only if the request is still the one registered under its key. In that case it removes the
 * request and enqueues a CallbackDispatcher for that key with the boolean.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.SortingActivity;
import com.talderex.isometricviewer.engine.CallbackDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabCallback implements Function1 {
    public final int mode;
    public final PendingRequest item;

    public TabCallback(PendingRequest item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        PendingRequest item = this.item;
        switch (mode) {
            case 0: {
                SortingActivity sortingActivity = (SortingActivity) obj;
                sortingActivity.getClass();
                BuildingsTabsActivity buildingsTabsActivity = sortingActivity instanceof BuildingsTabsActivity ? (BuildingsTabsActivity) sortingActivity : null;
                if (buildingsTabsActivity != null) {
                    buildingsTabsActivity.applyPendingRequest(item);
                }

                return unit;
            }
            default: {
                boolean z = ((Boolean) obj).booleanValue();
                String key = item.key;
                // The two-argument remove succeeds only while the key still maps to a value equal
                // to this request. A newer request under the same key is left alone, and a
                // repeated call enqueues nothing.
                if (BuildingsTabsActivity.pendingRequests.remove(key, item)) {
                    BuildingTaskManager.enqueue(key, (Function1) new CallbackDispatcher(z, item, 3));
                }

                return unit;
            }
        }
    }
}
