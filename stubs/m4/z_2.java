package m4;

import kotlin.jvm.functions.Function0;

/** Stand-in (the Room database runtime's invalidation tracker under a shrunk name no jar has): h() its transaction runner (e runs a step
 * and gives its result), field h the observer that A hands a refresh result to (p reads it back); g refreshes without a table
 * list; e and c re-read the state and run an update (the data store's use of the same names). */
public class z_2 {
    public final Observer h = new Observer();
    /** The store's storage connection, made on first use (closed on shutdown only once made). */
    public kotlin.Lazy j = kotlin.LazyKt.lazy(m4.f0_2::new);

    public static class Runner {
        /** The version of the data the store last wrote. */
        public int version;

        public int b() { return version; }

        public Object e(Object step) {
            return step instanceof Function0 ? ((Function0<?>) step).invoke() : null;
        }
    }

    public static class Observer {
        public volatile Object last;

        public void A(Object result) { last = result; }

        /** The state last handed in (a data store's current state). */
        public Object p() { return last; }
    }

    public Runner h() { return new Runner(); }

    public static Object g(z_2 tracker, boolean force) { return new app.store.d_2(force); }

    /** Reads the state again: the one last handed in. */
    public static Object e(z_2 store) { return store.h.last; }

    /** Runs an update's transform ([k0_2#d]) through the transaction runner. */
    public static Object c(z_2 store, k0_2 update) { return store.h().e(update.d); }
}
