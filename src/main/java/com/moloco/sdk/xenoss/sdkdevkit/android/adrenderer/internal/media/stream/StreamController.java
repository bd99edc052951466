/*
 * Keeps the current StreamState and exposes a callback-based Flow built once in the constructor.
 * setState replaces the stored state and pushes it to the state listener when one is attached.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import androidx.lifecycle.n0_2;

import app.dispatch3.SwitchFunction2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class StreamController {

  public final Flow stateFlow;
  public StreamState state;
  public SwitchFunction2 channel;
  public StreamEventForwarder stateListener;
  public StreamEventForwarder progressListener;

  public StreamController(InitialStreamState state) {
    this.state = state;
    this.stateFlow = FlowKt.callbackFlow((kotlin.jvm.functions.Function2) new n0_2(this, null, 26));
  }


  public final void setState(StreamFailure state) {
    this.state = state;
    StreamEventForwarder stateListenerOrNull = this.stateListener;
    // With no listener attached, the new state is only stored and is not delivered anywhere.
    if (stateListenerOrNull != null) stateListenerOrNull.invoke(state);
  }
}
