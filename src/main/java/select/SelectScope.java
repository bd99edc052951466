/*
 * A SelectCoroutine built on the holder's context. It also wraps a handle created for the same
 * holder in an ActionHandler, which is kept in scope.
 */
package select;

import coroutines.ActionHandler;
import tracking.DownloadTracker;
import yads.uk4;

public final class SelectScope extends SelectCoroutine {
  public final ActionHandler scope;
  public SelectScope(uk4 holder) {
    super(holder.getContext());
    this.scope = new ActionHandler(1, DownloadTracker.createHandle(holder));
  }
}
