/*
 * Holds one shared BuildResult, built once during class initialization around a UiRunnable
 * constructed with 29.
 */
package app.backhandler;

import dispatch6.UiRunnable;

import runtime.BuildResult;

public abstract class AppRegistry {
    public static final BuildResult registry;

    static {
        UiRunnable uiRunnable = new UiRunnable(29);
        registry = new BuildResult(uiRunnable);
    }
}
