/*
 * Reacts to a finished task in one of three ways chosen by kind, and the meaning of target,
 * argument and completer depends on it. Kind 0 turns a string result and profile data into a
 * signed-in user outcome. Kind 1 runs a continuation and forwards its value or error to a
 * TaskCompletionSource. Any other kind initializes the auth session and then either posts a
 * credential or reports the failure.
 */
package ui.checkemail;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.core2.AuthSessionHolder;

import auth.model.ProfileInfo;

import auth.AuthCredential;

import app.auth.ui.EmailLinkViewModel;

import model.AuthOutcome;
import yd.SignInUser;

/**
 * Completion listener that handles the finished task according to {@code kind}.
 */
public final class TaskCompleteHandler implements OnCompleteListener {
    /**
     * Selects the branch: 0 and 1 have their own cases, and every other value takes the default.
     */
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this is the second string given to SignInUser, for kind 1 the continuation, and
     * otherwise the session holder.
     */
    public final Object argument;
    /**
     * For kind 0 this is the profile, for kind 1 the TaskCompletionSource to finish, and otherwise
     * the credential to post.
     */
    public final Object completer;

    public TaskCompleteHandler(int kind, Object target, Object argument, Object completer) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                AppViewModel appViewModel = (AppViewModel) this.target;
                String text = (String) this.argument;
                ProfileInfo profileInfo = (ProfileInfo) this.completer;
                appViewModel.getClass();
                if (task.isSuccessful()) {
                    // getResult is read only inside the success branch, so a failed task never
                    // throws here; its exception goes to the else branch instead.
                    String result = (String) task.getResult();
                    String displayName = profileInfo.displayName;
                    Uri uri = profileInfo.photoUri;
                    // The null third argument and the profile's display name and photo URI fill
                    // the rest of the user record.
                    appViewModel.setResult(AuthOutcome.success(new SignInUser(result, text, null, displayName, uri)));
                } else {
                    appViewModel.setResult(AuthOutcome.failure(task.getException()));
                }
                break;
            }
            case 1: {
                // The continuation runs on this stored task, not on the task passed to onComplete.
                Task sourceTask = (Task) this.target;
                Continuation continuation = (Continuation) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.completer;
                Object then;
                try {
                    then = continuation.then(sourceTask);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped so the caller sees the original
                    // exception when its cause is an Exception; any other cause leaves the wrapper
                    // itself as the error.
                    if (e.getCause() instanceof Exception) {
                        taskCompletionSource.setException((Exception) e.getCause());
                    } else {
                        taskCompletionSource.setException(e);
                    }
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
                Task resultTask = taskCompletionSource.getTask();
                // Setting a result on an already completed TaskCompletionSource throws
                // IllegalStateException, so the value is set only if nothing has completed it yet.
                if (!resultTask.isComplete()) {
                    taskCompletionSource.setResult(then);
                }
                return;
            }
            default: {
                EmailLinkViewModel emailLinkViewModel = (EmailLinkViewModel) this.target;
                AuthSessionHolder appInitializer = (AuthSessionHolder) this.argument;
                AuthCredential authCredential = (AuthCredential) this.completer;
                Application application = emailLinkViewModel.application;
                // These two calls throw NullPointerException at once if the application or the
                // holder is null.
                application.getClass();
                appInitializer.getClass();
                // The session is initialized on both outcomes, before either the credential is
                // posted or the failure is reported.
                AuthSessionHolder.init(application);
                if (task.isSuccessful()) {
                    emailLinkViewModel.postCredential(authCredential);
                    return;
                } else {
                    emailLinkViewModel.setResult(AuthOutcome.failure(task.getException()));
                    return;
                }
            }
        }
    }
}
