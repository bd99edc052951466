/*
 * Continuation for SelectCoroutine.select: invokeSuspend records the resumed value, sets the sign
 * bit of label, and calls owner.select with itself, returning that call's result.
 */
package select;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class SelectResume extends ContinuationImpl {
  public final SelectCoroutine owner;
  public SelectCoroutine parent;
  public Object result;
  public int label;

  public SelectResume(SelectCoroutine owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return owner.select(this);
  }
}
