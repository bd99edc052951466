/*
 * Per-clause record for a SelectCoroutine. Its handle, select and cancel callbacks, parameter and
 * suspend lambda are fixed at construction, while index (starting at -1) and result (starting at
 * null) can change.
 */
package select;

import kotlinx.coroutines.DisposableHandle;
import coroutines.Job2;
import functions.Callback3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import markers.NamedMarker;
import segments.CancelHandle;

public final class SelectState {
  public final SelectCoroutine parent;
  public final Job2 handle;
  public final Callback3 onSelect;
  public final Callback3 onCancel;
  public final Object param;
  public final SuspendLambda cont;
  public int index;
  public Object result = null;

  public SelectState(SelectCoroutine parent, Job2 handle, Callback3 onSelect, Callback3 onCancel, NamedMarker param, SuspendLambda cont) {
    this.parent = parent;
    this.handle = handle;
    this.onSelect = onSelect;
    this.onCancel = onCancel;
    this.param = param;
    this.cont = cont;
    this.index = -1;
  }

  public final void dispose() {
    // A CancelHandle is cancelled with index and the parent's context, and any other
    // DisposableHandle is disposed; null and all other values are ignored. CancelHandle is tested
    // first, so an object of both types is only cancelled.
    if (result instanceof CancelHandle) {
      ((CancelHandle) result).cancel(index, parent.context);
    } else if (result instanceof DisposableHandle) {
      ((DisposableHandle)result).dispose();
    }
  }
}
