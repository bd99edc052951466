/*
 * Holds the saved locals and resume state of a suspended DownloadRequest.readChunks call, so that
 * a resumed coroutine re-enters readChunks through invokeSuspend with this continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import io.ktor.utils.io.ByteReadChannel;

import java.io.File;

import messaging.DownloadRequest;

public final class ChunkReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public DownloadRequest downloader;
  public ByteReadChannel channel;
  public final DownloadRequest owner;
  public File file;
  public int suspendState;
  public Object suspendResult;

  public ChunkReadContinuation(DownloadRequest instance, kotlin.coroutines.Continuation<Object> completion) {
    super(completion);
    this.owner = instance;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.suspendResult = obj;
    // Flag the state as resumed before re-entering the suspended chunk read.
    this.suspendState |= Integer.MIN_VALUE;
    // The two null arguments are passed on every resume, so readChunks receives no new values for
    // them on re-entry.
    return DownloadRequest.readChunks(this.owner, null, null, this);
  }
}
