/*
 * Continuation tied to one MultiHelper: invokeSuspend saves the resumed value, ORs the sign bit
 * into label, and calls owner.connectAndGet with itself, returning whatever that call returns.
 */
package app.http;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.tasks.MultiHelper;
import kotlinx.coroutines.CoroutineScope;

public final class ResumePoll extends ContinuationImpl {
  public final MultiHelper owner;
  public CoroutineScope pending;
  public Object result;
  public int label;

  public ResumePoll(MultiHelper owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label = label | 0x80000000;
    return owner.connectAndGet(this);
  }
}
