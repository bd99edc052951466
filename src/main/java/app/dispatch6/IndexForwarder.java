/*
 * Implements lv3 by passing every index given to a() straight to the wrapped pj0's b().
 */
package app.dispatch6;

import yads.lv3;
import yads.pj0;

public final class IndexForwarder implements lv3 {
    public final pj0 target;

    public IndexForwarder(pj0 target) {
        this.target = target;
    }

    public final void a(int index) {
        target.b(index);
    }
}
