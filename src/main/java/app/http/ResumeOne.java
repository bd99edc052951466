package app.http;

import app.worlds.CommonUtils;
import kt.Continuation2;

public final class ResumeOne extends Continuation2 {
  public Object result;
  public int label;

  public ResumeOne(continuation.Continuation2 completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Sets the sign bit of label, then re-enters readByteChannel with this continuation.
    label |= Integer.MIN_VALUE;
    return CommonUtils.readByteChannel(null, this);
  }
}
