package hg;

/** Stand-in for a shrinker-made arithmetic helper under this name (no library has it): a(x, y, w, z) = (x - y) * w + z, the lerp step that TableInterpolator calls. */
public final class a_2 {
    private a_2() {}

    public static float a(float x, float y, float w, float z) {
        return (x - y) * w + z;
    }

    /** One step of a data class's hash code: [value] added to the hash so far, times [multiplier] (PipControlState). */
    public static int b(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** The node updater of a composable's content (helpers.SharedHelpers.updaterFor). */
    public static Object m(runtime.GroupComposer composer, Object value, Object setter, Object node) {
        return helpers.SharedHelpers.updaterFor(composer, value, setter, node);
    }

    /** engine2: a coroutine result's value as it is, or the failure it holds (androidx.lifecycle's SuspendStateMachine kind 25). */
    public static Object k(Object value) {
        return value;
    }

    /** Moloco web view: a layout node's last property set, reusing enabled again, and the updater its modifier takes. */
    public static Object m(androidx.compose.runtime.Composer composer, Object value, kotlin.jvm.functions.Function2 block, androidx.compose.runtime.Composer updating) {
        n0.b_2.s(value, composer, block);
        composer.enableReusing();
        return n0.b_2.updater(updating);
    }
}
