/*
 * A fixed set of MediaError singletons, one per failure category, each built once in the static
 * initializer. No equals or hashCode is declared here, so code should compare a result against
 * these constants, for example StreamFailure's cause. A MediaError created elsewhere through the
 * implicit constructor is a separate object from all of them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaError extends MediaResult {
  public static final MediaError Cache;
  public static final MediaError Disk;
  public static final MediaError Forbidden;
  public static final MediaError Http;
  public static final MediaError Io;
  public static final MediaError Memory;
  public static final MediaError Network;
  public static final MediaError NotFound;
  public static final MediaError NumberFormat;
  public static final MediaError Security;
  public static final MediaError Socket;
  public static final MediaError SslHandshake;
  public static final MediaError Timeout;
  public static final MediaError Unknown;
  public static final MediaError UnknownHost;
  public static final MediaError Unauthorized;
  public static final MediaError Unexpected;
  public static final MediaError Cancelled;

  static {
    // Every field gets its own new instance, so no two categories share an object. The order of
    // assignment here changes nothing about which constant is which.
    MediaError error = new MediaError();
    Cancelled = error;
    error = new MediaError();
    Timeout = error;
    error = new MediaError();
    NotFound = error;
    error = new MediaError();
    Forbidden = error;
    error = new MediaError();
    Unauthorized = error;
    error = new MediaError();
    Io = error;
    error = new MediaError();
    Security = error;
    error = new MediaError();
    Network = error;
    error = new MediaError();
    Socket = error;
    error = new MediaError();
    SslHandshake = error;
    error = new MediaError();
    Http = error;
    error = new MediaError();
    NumberFormat = error;
    error = new MediaError();
    Unexpected = error;
    error = new MediaError();
    Memory = error;
    error = new MediaError();
    Cache = error;
    error = new MediaError();
    Disk = error;
    error = new MediaError();
    UnknownHost = error;
    error = new MediaError();
    Unknown = error;
  }

}
