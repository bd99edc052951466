/*
 * Turns an exception into a MediaError category and also holds the default MediaConfig:
 * 512000-byte chunks, streaming off, 1.0 seconds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class MediaErrorMapper {
  public static final MediaConfig defaultConfig = new MediaConfig(512_000, false, 1.0);

  public static final MediaError toMediaError(Exception e) {
    // UnknownHostException, SocketException and SSLHandshakeException all extend IOException, so
    // they must be tested before the IOException branch or they would map to Io. A null e fails
    // every instanceof test and maps to Unknown.
    if (e instanceof UnknownHostException) {
      return MediaError.UnknownHost;
    } else if (e instanceof SocketException) {
      return MediaError.Socket;
    } else if (e instanceof SSLHandshakeException) {
      return MediaError.SslHandshake;
    } else if (e instanceof IOException) {
      return MediaError.Io;
    } else if (e instanceof SecurityException) {
      return MediaError.Security;
    } else if (e instanceof MediaException) {
      return MediaError.Unexpected;
    } else if (e instanceof NumberFormatException) {
      return MediaError.NumberFormat;
    } else {
      return MediaError.Unknown;
    }
  }
}
