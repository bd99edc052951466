/*
 * Listener contract with a no-argument reset and a URI handler that takes a buffer and a force
 * flag.
 */
package app.tasks;

import app.core.BufferHolder;

import android.net.Uri;

public interface LoadListener2 {
   void reset();

   boolean handleUri(Uri uri, BufferHolder buffer, boolean force);
}
