package app.tasks;

import com.google.android.gms.tasks.Task;

/** Stand-in for a task source under a name no jar has: starts the work and hands back its task (`NotificationPermissionCallback.then`). */
public interface TaskStarter {
    Task start();
}
