/*
 * Reacts to a completed Play services Task in one of three ways picked by kind, with target and
 * payload cast to the types that branch needs. Kind 0 shows a Play Core confirmation dialog over a
 * live WorldsListActivityWithEvents. Kind 1 turns an email-link check into an error code on
 * EmailLinkViewModel. Other kinds forward a sign-in result to BaseAuthViewModel.
 */
package app.buildings;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import com.google.firebase.auth.AuthResult;
import viewmodel.BaseAuthViewModel;
import xd.SignInResponse;
import xd.UiException;
import model.AuthOutcome;
import app.auth.ui.AuthBaseViewModel;
import app.auth.ui.EmailLinkViewModel;
import dialogs.DialogLauncher;
import receivers.TaskResultReceiver;
import review.PendingIntentHolder;

public final class TaskResultHandler implements OnCompleteListener {
    public final int kind;
    public final Object payload;
    public final Object target;


    /**
     * target is the activity or view model and payload the extra data; their types must match
     * kind, or the casts in onComplete throw ClassCastException.
     */
    public TaskResultHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                WorldsListActivityWithEvents worldsListActivityWithEvents = (WorldsListActivityWithEvents) this.target;
                DialogLauncher dialogLauncher = (DialogLauncher) this.payload;
                int requestCode = WorldsListActivityWithEvents.pendingRequestCode;
                // A failed task, or an activity that is finishing or destroyed, ends here without
                // starting anything.
                if (task.isSuccessful() && !worldsListActivityWithEvents.isFinishing() && !worldsListActivityWithEvents.isDestroyed()) {
                    PendingIntentHolder pendingIntentHolder = (PendingIntentHolder) task.getResult();
                    // noOp results launch nothing. Otherwise the wrapper activity gets the
                    // confirmation intent, the decor view's system UI flags, and a
                    // TaskResultReceiver built on the launcher's handler and taskCompletionSource.
                    if (!pendingIntentHolder.noOp) {
                        Intent intent = new Intent(worldsListActivityWithEvents, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", pendingIntentHolder.confirmationIntent);
                        intent.putExtra("window_flags", worldsListActivityWithEvents.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        Handler handler = (Handler) dialogLauncher.handler;
                        intent.putExtra("result_receiver", new TaskResultReceiver(handler, taskCompletionSource));
                        worldsListActivityWithEvents.startActivity(intent);
                        taskCompletionSource.getTask();
                        return;
                    }
                    Tasks.forResult((Object) null);
                    return;
                }
                return;
            }
            case 1: {
                AuthBaseViewModel emailLinkViewModel = (EmailLinkViewModel) this.target;
                String str = (String) this.payload;
                emailLinkViewModel.getClass();
                // Every outcome here is a failure. A successful task gives code 10 when str has
                // text and 9 when it is null or empty; a failed task gives 7.
                if (task.isSuccessful()) {
                    if (!TextUtils.isEmpty(str)) {
                        emailLinkViewModel.setResult(AuthOutcome.failure(new UiException(10, null, null)));
                        return;
                    } else {
                        emailLinkViewModel.setResult(AuthOutcome.failure(new UiException(9, null, null)));
                        return;
                    }
                }
                emailLinkViewModel.setResult(AuthOutcome.failure(new UiException(7, null, null)));
                return;
            }
            default: {
                BaseAuthViewModel signInViewModel = (BaseAuthViewModel) this.target;
                SignInResponse identityResponse = (SignInResponse) this.payload;
                signInViewModel.getClass();
                if (task.isSuccessful()) {
                    // On success the SignInResponse and the task's AuthResult go to
                    // postAuthResult; on failure the task's exception is wrapped as a failed
                    // AuthOutcome.
                    signInViewModel.postAuthResult(identityResponse, (AuthResult) task.getResult());
                    return;
                } else {
                    signInViewModel.setResult(AuthOutcome.failure(task.getException()));
                    return;
                }
            }
        }
    }
}
