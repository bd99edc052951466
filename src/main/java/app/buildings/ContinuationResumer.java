package app.buildings;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Kind 0 resumes with the Boolean; any other kind resumes with the Result it is handed. Nothing is
 * resumed once isActive is false.
 */
public final class ContinuationResumer implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final CancellableContinuation continuation;

  public ContinuationResumer(CancellableContinuation continuation, int i) {
    this.kind = i;
    this.continuation = continuation;
  }

  @Override
public final Object invoke(Object obj) {
        switch (this.kind) {
      case 0: {
        Boolean bool = (Boolean) obj;
        bool.getClass();
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(bool);
        }
        return kotlin.Unit.INSTANCE;
      }

      default: {
        // obj is a boxed kotlin.Result; the continuation waits for that Result itself.
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(obj);
        }
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
