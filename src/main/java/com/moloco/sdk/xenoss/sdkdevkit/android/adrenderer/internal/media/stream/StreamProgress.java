/*
 * An immutable pair of bytes downloaded so far and total bytes, compared by value over both
 * fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import app.view.ViewUtils;

public final class StreamProgress {

  public final long bytesDownloaded;
  public final long totalBytes;
  public StreamProgress(long bytesDownloaded, long totalBytes) {
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytes = totalBytes;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StreamProgress) {
        StreamProgress progress = (StreamProgress) other;
        if (bytesDownloaded != progress.bytesDownloaded) {
          return false;
        } else if (totalBytes != progress.totalBytes) {
          return false;
        } else {
          return true;
        }
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Example: bytesDownloaded 1 and totalBytes 2 give 2 + 1 * 31 = 33. Swapping the two values
    // gives 1 + 2 * 31 = 63, so the field order affects the hash.
    return Long.hashCode(totalBytes) + Long.hashCode(bytesDownloaded) * 31;
  }

  @Override
  public final String toString() {
    return ViewUtils.appendLongChar(new StringBuilder("Progress(bytesDownloaded=").append(bytesDownloaded).append(", totalBytes="), totalBytes, ')');
  }
}
