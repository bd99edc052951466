/*
 * A StreamState that carries the MediaError which ended a stream. It is compared and hashed by
 * that cause alone.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaError;

public final class StreamFailure extends StreamState {

  public final MediaError cause;

  public StreamFailure(MediaError cause) {
    this.cause = cause;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StreamFailure) {
        StreamFailure failure = (StreamFailure) other;
        // Two failures are equal when their causes are equal. A null cause throws
        // NullPointerException here and in hashCode, so it must always be set.
        if (cause.equals(failure.cause)) return true;
        return false;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return cause.hashCode();
  }

  @Override
  public final String toString() {
    return "Failure(failure=" + cause + ")";
  }
}
