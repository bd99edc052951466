/*
 * Resume point for JsonImporter.fetchFallback after it suspends. invokeSuspend stores the resumed
 * value in result, marks state and calls fetchFallback again with this continuation and null for
 * the other arguments.
 */
package app.buildings;

public final class ResolveTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int state;
   public final JsonImporter outer;
   public String key;

   public ResolveTokenContinuation(JsonImporter outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of state.
      this.state |= Integer.MIN_VALUE;
      return this.outer.fetchFallback(null, null, null, this);
   }
}
