/*
 * Binds a zt_2 target to one of five static zt_2 getters chosen by the type code, and offers it as
 * a no-argument Kotlin function whose invoke returns that getter's result.
 */
package app.dispatch7;

import com.inmobi.media.zt_2;

import kotlin.jvm.functions.Function0;

public final class BoundValueSupplier implements Function0 {
    public final int type;
    public final zt_2 target;

    public BoundValueSupplier(zt_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Codes map 0 to c, 1 to e, 2 to b and 3 to a; code 4 and any unknown code map to d.
        switch (this.type) {
            case 0:
                result = zt_2.c(this.target);
                break;
            case 1:
                result = zt_2.e(this.target);
                break;
            case 2:
                result = zt_2.b(this.target);
                break;
            case 3:
                result = zt_2.a(this.target);
                break;
            case 4:
            default:
                result = zt_2.d(this.target);
                break;
        }
        return result;
    }
}
