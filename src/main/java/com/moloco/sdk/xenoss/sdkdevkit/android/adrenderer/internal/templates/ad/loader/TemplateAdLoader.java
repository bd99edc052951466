/*
 * Loads a template ad for an MraidWebView renderer. load launches a LoadSuspendLambda on the
 * supplied scope and returns at once, and isLoaded exposes a StateFlow that starts as false.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

import com.moloco.sdk.internal.ilrd.LoadSuspendLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.MraidWebView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TemplateAdLoader implements AdLoadable {

  public final String adId;
  public final MraidWebView renderer;
  public final CoroutineScope scope;
  public final MutableStateFlow loadedFlow;
  public final MutableStateFlow loadedState;

  public TemplateAdLoader(String adId, CoroutineScope scope, MraidWebView renderer) {
    this.adId = adId;
    this.scope = scope;
    this.renderer = renderer;
    // loadedFlow and loadedState are the same object. isLoaded hands out that object typed as a
    // read-only StateFlow, while the mutable reference stays available for updates.
    loadedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    loadedFlow = loadedState;
  }

  @Override
  public final void load(long timeoutMillis, AdCallback listener) {
    LoadSuspendLambda loadTask = new LoadSuspendLambda(this, timeoutMillis, listener, null, 8);
    // EmptyCoroutineContext adds nothing to the scope's context, so the task runs on the scope's
    // dispatcher and is cancelled along with the scope. DEFAULT schedules it right away.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadTask);
  }

  @Override
  public final StateFlow isLoaded() {
    return loadedFlow;
  }
}
