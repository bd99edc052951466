/*
 * Resume point for JsonImporter.loadRecommendations after it suspends. invokeSuspend records the
 * resumed value, sets the sign bit of state and calls loadRecommendations again with this
 * continuation. The other fields are only declared here; loadRecommendations is the code that
 * fills and reads them.
 */
package app.buildings;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public final class ResolveUserContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int state;
   public final JsonImporter outer;
   public Context context;
   public RecommendationSettings builder;
   public JSONObject payload;
   public Set keys;
   public Set tags;
   public LinkedHashSet orderedKeys;
   public Set names;
   public Set pendingIds;
   public Set completedIds;
   public boolean isFinished;
   public boolean hasRetried;
   public String url;
   public String token;

   public ResolveUserContinuation(JsonImporter outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes; the lower bits of state are kept for loadRecommendations.
      this.state |= Integer.MIN_VALUE;
      return this.outer.loadRecommendations(null, null, null, null, this);
   }
}
