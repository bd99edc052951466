/*
 * Token source for a FirebaseApp: a() calls fetchToken with true and getToken with false.
 * fetchToken runs a DispatchRunnable holding source on the shared executor, then chains a
 * FlagEventDispatcher carrying the flag and returns the chained Task.
 */
package app.buildings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

import app.dispatch2.FlagEventDispatcher;
import app.dispatch8.DispatchRunnable;

public final class TokenProvider implements dm.a_2 {
   public final com.google.firebase.FirebaseApp service;
   public volatile dm.a_2 cachedSource;

   public TokenProvider(com.google.firebase.FirebaseApp service) {
      this.service = service;
   }

   @Override
   public Task a() {
      return this.fetchToken(true);
   }

   public final Task fetchToken(boolean forceRefresh) {
      TaskCompletionSource source = new TaskCompletionSource();
      Executor executor = BackgroundExecutor.executor;
      // The start step and the continuation share one background thread, so each waits behind
      // tasks already handed to that executor.
      executor.execute(new DispatchRunnable(11, source, this));
      Task task = source.getTask().continueWithTask(executor, new FlagEventDispatcher(forceRefresh, 3));
      return task;
   }

   @Override
   public Task getToken() {
      return this.fetchToken(false);
   }
}
