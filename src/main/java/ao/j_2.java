package ao;

import com.talderex.isometricviewer.engine.Camera;
import com.talderex.isometricviewer.engine.CompensatedFloatAccumulator;
import com.talderex.isometricviewer.engine.EngineRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A merged lambda under a shrunk name (kinds 12 and 13: the viewer's touch input reset, and its start on a screen): on the
 * GL thread the renderer's camera leaves the fast mode and its movement steps start afresh.
 */
public final class j_2 implements Function1<Object, Object> {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object renderer) {
        Camera camera = ((EngineRenderer) renderer).camera;
        camera.dirty = false;
        for (CompensatedFloatAccumulator step : new CompensatedFloatAccumulator[]{camera.panState, camera.zoomState, camera.tiltState}) {
            step.value = Float.NaN;
            step.compensation = 0.0;
        }
        return Unit.INSTANCE;
    }
}
