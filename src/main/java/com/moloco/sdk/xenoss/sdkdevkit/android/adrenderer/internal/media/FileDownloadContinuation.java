/*
 * Holds the saved locals and resume state of a suspended DownloadRequest.download call, so that a
 * resumed coroutine re-enters download through invokeSuspend with this continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import content.ContentSource;

import java.io.File;

import messaging.DownloadRequest;

public final class FileDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public DownloadRequest downloader;
  public ContentSource source;
  public final DownloadRequest owner;
  public File file;
  public int suspendState;
  public Object suspendResult;

  public FileDownloadContinuation(DownloadRequest instance, kotlin.coroutines.Continuation<Object> completion) {
    super(completion);
    this.owner = instance;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.suspendResult = obj;
    // Flag the state as resumed before re-entering the suspended download.
    this.suspendState |= Integer.MIN_VALUE;
    // The two null arguments are passed on every resume, so download receives no new values for
    // them on re-entry.
    return DownloadRequest.download(this.owner, null, null, this);
  }
}
