/*
 * Continuation for the suspending readTextSource call: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label while keeping its low bits, and calls readTextSource again
 * with itself and null arguments.
 */
package app.http;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.worlds.CommonUtils;

import java.nio.charset.CharsetDecoder;

public final class ResumeDecode extends ContinuationImpl {
  public Object result;
  public int label;
  public CharsetDecoder decoder;

  public ResumeDecode(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return CommonUtils.readTextSource(null, null, this);
  }
}
