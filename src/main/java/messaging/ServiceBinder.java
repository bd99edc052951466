/*
 * Binder that accepts intent requests only from the app's own uid. It hands each intent to the
 * messaging service's executor together with a new completion source, and attaches a listener to
 * that source's task; the listener receives the original request.
 */
package messaging;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;

import executors.IndexedExecutor;
import lambdas.IndexedCompleteListener;
import notifications.ArchiveEntry;
import runnables.IndexedRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;

public final class ServiceBinder extends Binder {
  public final ArchiveEntry service;

  public ServiceBinder(ArchiveEntry service) {
    this.service = service;
  }

  // Runs the intent on the service's executor and completes the request once that task is done.
  public final void handleIntent(IntentRequest request) {
    // Callers with any other uid are refused before the request is read, and they get a
    // SecurityException.
    if (Binder.getCallingUid() != Process.myUid()) {
      throw new SecurityException(
          "Binding only allowed within app");
    }

    Intent intent = request.intent;
    // The held entry's target must be a FirebaseMessagingService; any other type fails this cast
    // with a ClassCastException.
    FirebaseMessagingService messagingService = (FirebaseMessagingService) service.target;
    TaskCompletionSource source = new TaskCompletionSource<>();
    messagingService.executor.execute(new IndexedRunnable(22, messagingService, intent, source));
    source.getTask().addOnCompleteListener(
            new IndexedExecutor(7),
            new IndexedCompleteListener(request, 3));
  }
}
