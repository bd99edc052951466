package m4;

import kotlin.jvm.functions.Function0;

/** Stand-in (the Room database runtime's invalidation tracker under a shrunk name no jar has): h() its transaction runner (e runs a step
 * and gives its result), field h the observer that A hands a refresh result to; g refreshes without a table list. */
public class z_2 {
    public final Observer h = new Observer();

    public static class Runner {
        public Object e(Object step) {
            return step instanceof Function0 ? ((Function0<?>) step).invoke() : null;
        }
    }

    public static class Observer {
        public volatile Object last;

        public void A(Object result) { last = result; }
    }

    public Runner h() { return new Runner(); }

    public static Object g(z_2 tracker, boolean force) { return new app.store.d_2(force); }
}
