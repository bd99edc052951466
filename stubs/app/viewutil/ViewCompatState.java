package app.viewutil;

import java.lang.reflect.Method;

/** Stand-in for the core library's reflective lookup state (not in the tree). */
public final class ViewCompatState {
    public static boolean reflectionReady;
    public static Method computeMethod;

    private ViewCompatState() {
    }
}
