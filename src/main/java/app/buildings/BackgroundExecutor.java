package app.buildings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutor {
   public static final ExecutorService executor;

   static {
      // With one thread, submitted tasks run one at a time in submission order.
      ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
      service.getClass();
      executor = service;
   }

   /** Runs task on the background thread, after the tasks already handed in. */
   public static void runInBackground(kotlin.jvm.functions.Function0<?> task) {
      executor.execute(task::invoke);
   }
}
