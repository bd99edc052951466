/*
 * Continuation for readByteChannel: on each resumption it stores the incoming value, sets the top
 * bit of label, and calls readByteChannel again with a null first argument and itself.
 */
package app.http;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.worlds.CommonUtils;

public final class ResumeOne extends ContinuationImpl {
  public Object result;
  public int label;

  public ResumeOne(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return CommonUtils.readByteChannel(null, this);
  }
}
