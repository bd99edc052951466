/*
 * Continuation tied to one MultiHelper: each invokeSuspend stores the resumed value, sets the sign
 * bit of label, and calls owner.awaitJoin again with a null first argument and itself.
 */
package app.http;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.tasks.MultiHelper;

public final class ResumeSelect extends ContinuationImpl {
  public final MultiHelper owner;
  public Object result;
  public int label;

  public ResumeSelect(MultiHelper owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label = label | 0x80000000;
    return owner.awaitJoin(null, this);
  }
}
