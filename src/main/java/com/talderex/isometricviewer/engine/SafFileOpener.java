/*
 * Opens a storage-framework Uri for reading in a way that can be cancelled. openInputStream checks
 * the cancel flag on openGuard before and after opening the descriptor, and passes the instance's
 * CancellationSignal to the resolver. cancel sets that flag under the guard's monitor and then
 * fires the signal from the shared single-thread executor.
 */
package com.talderex.isometricviewer.engine;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.CancellationSignal;

import app.dispatch6.Logger2;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SafFileOpener {
  // Один поток, который завершается после 30 секунд простоя.
  public static final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new SynchronousQueue<>(),
          (java.util.concurrent.RejectedExecutionHandler) new com.applovin.impl.communicator.a_2(3));

  public final CancellationSignal cancellationSignal = new CancellationSignal();
  public final SafTransferCounter openGuard = new SafTransferCounter();

  // Помечает открытие отменённым и отменяет сигнал в фоновом потоке.
  public final void cancel() {
    synchronized (openGuard) {
      openGuard.cancelled = true;
    }
    try {
      executor.execute(
          new com.velvovik.adapters.exchange.rendering.views.webview.h_2(
              cancellationSignal, 21));
    } catch (RejectedExecutionException ignored) {
    }
  }

  public final FileInputStream openInputStream(ContentResolver resolver, Uri sourceUri)
      throws IOException {
    openGuard.throwIfCancelled();
    AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(
        sourceUri, "r", cancellationSignal);
    // A null descriptor is logged and returned as a null stream rather than thrown, so callers
    // must check for null.
    if (descriptor == null) {
      Logger2.error("Cannot open SAF input stream: " + sourceUri);
      return null;
    }

    try {
      // The second check catches a cancel that arrived while the file was opening. On any failure
      // the descriptor is closed before the exception is rethrown, so it is not left open.
      openGuard.throwIfCancelled();
      return descriptor.createInputStream();
    } catch (Exception e) {
      descriptor.close();
      throw e;
    }
  }
}
