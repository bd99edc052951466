/* Stand-in for an internal class of the Yandex Mobile Ads SDK under its short name (not served): only the
   members the app's merged dispatchers call. The ad SDK is not rebuilt: its deferred calls do nothing. */
package yads;

import kotlin.jvm.internal.h0_2;

public final class g25 {
    /** A deferred call of the SDK's: nothing to run here. */
    public static Object a(h0_2 ref, g25 owner, long value) {
        return kotlin.Unit.INSTANCE;
    }

    /** A call the SDK defers to its own thread: run here at once. */
    public static Object a(kotlin.jvm.functions.Function0<?> block) {
        return block.invoke();
    }

    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
}
