/*
 * A no-argument callback that stores four floats and, on each call, passes them with two fixed
 * zeros to a wa4 method.
 */
package app.dispatch6;

import yads.wa4;

public final class PathFactorySupplier implements kotlin.jvm.functions.Function0 {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;
    public final int kind;

    public PathFactorySupplier(float first, float second, float third, float fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 puts both zeros first: wa4.a(0, 0, first, second, third, fourth).
            case 0: return wa4.a(0.0F, 0.0F, first, second, third, fourth);
            // Other kinds put the zeros in first and fourth place: wa4.b(0, first, second, 0,
            // third, fourth).
            default: return wa4.b(0.0F, first, second, 0.0F, third, fourth);
        }
    }
}
