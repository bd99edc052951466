/*
 * A Function1 that forwards a value to its sink, cast as a LifecycleRegistry, with kind choosing
 * the value type. Kind 0 emits a StreamChunk and any other kind emits a StreamFailure.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlin.Unit;

import channels.EventSink;
import channels.LifecycleRegistry;

import kotlin.jvm.functions.Function1;

public final class StreamEventForwarder implements Function1 {

  public final int kind;
  public final EventSink sink;

  public StreamEventForwarder(EventSink sink, int kind) {
    this.kind = kind;
    this.sink = sink;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0:
        ((LifecycleRegistry) this.sink).emit((StreamChunk) value);
        break;
      default:
        ((LifecycleRegistry) this.sink).emit((StreamFailure) value);
        break;
    }
    return Unit.INSTANCE;
  }
}
