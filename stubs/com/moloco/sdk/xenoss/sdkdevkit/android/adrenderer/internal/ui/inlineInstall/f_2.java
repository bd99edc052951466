// Stand-in for a Moloco SDK callback under its shrunk name (not served, not rebuilt): the one member that
// app.buildings.AuthResultHandler kinds 1 and 7 call with a task's result.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public interface f_2 {
    Object invoke(Object result);
}
