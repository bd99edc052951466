package app.http;

import app.tasks.MultiHelper;
import coroutines.CoroutineScope;
import kt.Continuation2;

public final class ResumePoll extends Continuation2 {
  public final MultiHelper owner;
  public CoroutineScope pending;
  public Object result;
  public int label;

  public ResumePoll(MultiHelper owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // The sign bit marks label, and owner.connectAndGet then runs with this continuation holding
    // result.
    label = label | 0x80000000;
    return owner.connectAndGet(this);
  }
}
