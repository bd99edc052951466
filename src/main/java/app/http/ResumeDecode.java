package app.http;

import app.worlds.CommonUtils;
import kt.Continuation2;

import java.nio.charset.CharsetDecoder;

public final class ResumeDecode extends Continuation2 {
  public Object result;
  public int label;
  public CharsetDecoder decoder;

  public ResumeDecode(continuation.Continuation2 completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // The sign bit is set on label before readTextSource is called again with this continuation.
    label |= Integer.MIN_VALUE;
    return CommonUtils.readTextSource(null, null, this);
  }
}
