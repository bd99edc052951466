/*
 * Acts as a one-argument function whose payload and argument types depend on taskId. It can turn a
 * JSON key into a key-to-long pair, test a recommended building against the compatibility filter,
 * or test whether a weak reference is cleared or points at the payload function.
 */
package app.buildings;

import android.content.Context;

import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.isometricviewer.addon.AddonUtils;
import com.talderex.isometricviewer.addon.PreflightResult;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** One-argument function whose behaviour is chosen by a task id. */
public final class ActionDispatcher implements Function1<Object, Object> {
    public final int taskId;
    public final Object payload;

    public ActionDispatcher(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.taskId) {
            case 0: {
                JSONObject jSONObject = (JSONObject) this.payload;
                String str = (String) obj;
                // optLong yields 0 when the key is missing or not numeric, so a missing key
                // becomes the pair (key, 0).
                return TuplesKt.to(str, Long.valueOf(jSONObject.optLong(str)));
            }
            case 1: {
                Context context = (Context) this.payload;
                RecommendedBuilding recommended = (RecommendedBuilding) obj;
                // These getClass calls only force a NullPointerException when the argument or the
                // payload is null.
                recommended.getClass();
                context.getClass();
                boolean shown = AddonUtils.isCompatibleBuildingsShown(context);
                BuildingOnline building = recommended.building;
                // With the compatibility filter off, every building passes; with it on, a building
                // passes only if its measured structure is both known and compatible.
                if (!shown) {
                    return true;
                }
                PreflightResult result = AddonUtils.measureStructure(building.getTopY(), building.getBottomY(), building.getChunksOnX(), building.getChunksOnY());
                return Boolean.valueOf(result.isKnown() && result.isCompatible());
            }
            default: {
                Function3 function = (Function3) this.payload;
                WeakReference weakReference = (WeakReference) obj;
                weakReference.getClass();
                // True when the referent has been collected or is the very same function instance
                // as the payload (identity, not equals).
                return Boolean.valueOf(weakReference.get() == null || weakReference.get() == function);
            }
        }
    }
}
