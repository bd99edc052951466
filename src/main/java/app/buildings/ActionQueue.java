/*
 * Runs actions one at a time in arrival order. enqueue asks guard first: if guard returns false,
 * the action is wrapped in a DeferredAction and handed to onBlocked instead of being queued;
 * otherwise it is appended and drain runs. drain asks ready before each action and, on true, sets
 * running, hands a BuildingsTask to onBlocked and stops.
 */
package app.buildings;

import java.util.ArrayDeque;

public final class ActionQueue {
   public final ActionGuard guard;
   public final EditorStateSupplier ready;
   public final OnlineBuildingFunction onBlocked;
   public final ArrayDeque queue;
   public boolean running;
   public boolean draining;

   public ActionQueue(ActionGuard guard, EditorStateSupplier ready, OnlineBuildingFunction onBlocked) {
      this.guard = guard;
      this.ready = ready;
      this.onBlocked = onBlocked;
      this.queue = new ArrayDeque();
   }

   public final void enqueue(kotlin.jvm.functions.Function0 action) {
      if (!(Boolean)this.guard.invoke()) {
         DeferredAction reEnqueue = new DeferredAction(2, this, action);
         this.onBlocked.invoke(reEnqueue);
      } else {
         this.queue.addLast(action);
         this.drain();
      }
   }

   // Runs queued actions in order until the queue is empty or ready reports a pause.
   public final void drain() {
      ArrayDeque pending = this.queue;
      // An action that calls enqueue from inside the loop returns here at once, and the outer loop
      // then runs the new action from the same deque.
      if (!this.running && !this.draining) {
         this.draining = true;

         try {
            while(true) {
               if (!pending.isEmpty()) {
                  Boolean paused = (Boolean)this.ready.invoke();
                  if (paused) {
                     this.running = true;
                     this.onBlocked.invoke(new BuildingsTask(this, 1));
                     return;
                  }

                  ((kotlin.jvm.functions.Function0)pending.removeFirst()).invoke();
                  continue;
               }

               return;
            }
         } finally {
            // Reset in finally so that an action that throws does not block later drains.
            this.draining = false;
         }
      }
   }
}
