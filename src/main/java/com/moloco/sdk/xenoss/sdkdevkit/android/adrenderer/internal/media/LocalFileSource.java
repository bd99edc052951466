/*
 * A MediaResult variant that wraps a single File reference.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

public final class LocalFileSource extends MediaResult {

  public final File file;

  public LocalFileSource(File file) {
    super();
    this.file = file;
  }
}
