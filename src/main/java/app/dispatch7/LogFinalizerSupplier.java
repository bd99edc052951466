/*
 * Wraps a pn_2 target in a Kotlin no-argument function that returns the result of one of two
 * static pn_2.a overloads.
 */
package app.dispatch7;

import com.inmobi.media.pn_2;

import kotlin.jvm.functions.Function0;

public final class LogFinalizerSupplier implements Function0 {
    public final int type;
    public final pn_2 target;

    public LogFinalizerSupplier(pn_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0:
                result = pn_2.a(this.target);
                break;
            case 1:
            default:
                // Any code other than 0 calls the two-argument overload with the fixed label
                // "IncompleteLogFinalizer".
                result = pn_2.a(this.target, "IncompleteLogFinalizer");
                break;
        }
        return result;
    }
}
