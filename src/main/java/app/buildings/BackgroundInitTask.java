/*
 * Runs one of two startup jobs on a background executor and shuts that executor down afterwards,
 * so each executor serves a single task. Task 0 hands the Crashlytics instance to the app
 * analytics object. The other task touches preferences, the Firestore holder and FirebaseAuth,
 * then posts the outcome to the main-thread handler.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AppSingleton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.dispatch7.ActionRunnable;
import remote.FirestoreHolder;
import kotlin.ResultKt;

import java.util.concurrent.ExecutorService;

/** Background startup work; shuts its executor down when done. */
public final class BackgroundInitTask implements Runnable {
    /** 0 = attach Crashlytics to analytics; any other value = warm up preferences, FirestoreHolder and FirebaseAuth and post the result to the main thread. */
    public final int taskId;
    public final ExecutorService executor;

    public BackgroundInitTask(ExecutorService executor, int taskId) {
        this.taskId = taskId;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ExecutorService executor = this.executor;
                AppTelemetry analytics = AppSingleton.analytics;
                try {
                    FirebaseCrashlytics myCrashlytics = FirebaseCrashlytics.getInstance();
                    myCrashlytics.getClass();
                    analytics.attachCrashlytics(myCrashlytics);
                } catch (Exception e) {
                    // A failure to obtain or attach Crashlytics is reported through the same
                    // analytics object instead of propagating, and the finally block still shuts
                    // the executor down.
                    analytics.recordException(e);
                } finally {
                    executor.shutdown();
                }
                return;
            }
            default: {
                Object obj;
                Object t;
                try {
                    SearchSubscriptions.preferences().getAll();
                    FirestoreHolder.getInstance();
                    obj = FirebaseAuth.getInstance();
                    t = obj;
                } catch (Throwable th) {
                    // Any Throwable becomes a Kotlin Result failure, so the posted value is either
                    // the FirebaseAuth instance or a failure wrapper.
                    t = ResultKt.createFailure(th);
                }
                SearchSubscriptions.mainHandler.post(new ActionRunnable(t, 14));
                this.executor.shutdown();
                return;
            }
        }
    }
}
