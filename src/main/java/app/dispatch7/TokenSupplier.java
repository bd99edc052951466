/*
 * Kotlin Function0 over a stored vh0 target. invoke calls one of fifteen static vh0 methods with
 * that target and returns its result, with the type code fixed at construction choosing which one.
 */
package app.dispatch7;

import com.inmobi.media.vh0;

import kotlin.jvm.functions.Function0;

public final class TokenSupplier implements Function0 {
    public final int type;
    public final vh0 target;

    public TokenSupplier(vh0 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Codes 0 to 7 map in turn to e, b, j, n, c, k, o and l.
        switch (this.type) {
            case 0:
                result = vh0.e(this.target);
                break;
            case 1:
                result = vh0.b(this.target);
                break;
            case 2:
                result = vh0.j(this.target);
                break;
            case 3:
                result = vh0.n(this.target);
                break;
            case 4:
                result = vh0.c(this.target);
                break;
            case 5:
                result = vh0.k(this.target);
                break;
            case 6:
                result = vh0.o(this.target);
                break;
            case 7:
                result = vh0.l(this.target);
                break;
            // Codes 8 to 13 map to m, i, a, f, d and g. Code 14 and any code outside 0 to 14 map
            // to h, so an out-of-range code is never rejected.
            case 8:
                result = vh0.m(this.target);
                break;
            case 9:
                result = vh0.i(this.target);
                break;
            case 10:
                result = vh0.a(this.target);
                break;
            case 11:
                result = vh0.f(this.target);
                break;
            case 12:
                result = vh0.d(this.target);
                break;
            case 13:
                result = vh0.g(this.target);
                break;
            case 14:
            default:
                result = vh0.h(this.target);
                break;
        }
        return result;
    }
}
