package receivers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for the in-app review library's result receiver under a renamed name (not served): the review dialog's end completes the task. */
public class TaskResultReceiver extends ResultReceiver {
    public final TaskCompletionSource source;

    public TaskResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
