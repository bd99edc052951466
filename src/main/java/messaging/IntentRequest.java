/*
 * Pairs one intent with a TaskCompletionSource created fresh for each request, which gives the
 * request a task that can be completed later.
 */
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentRequest {
  public final Intent intent;
  public final TaskCompletionSource<Void> task = new TaskCompletionSource<>();

    public IntentRequest(Intent intent) { this.intent = intent; }
}
