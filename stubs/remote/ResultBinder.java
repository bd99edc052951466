package remote;

import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for a Play services result callback binder under the name the tree uses (no jar has it): the remote side's reply completes the task source. */
public class ResultBinder extends Binder {
    private final TaskCompletionSource<Object> source;

    public ResultBinder(TaskCompletionSource<?> source) {
        this(0, source);
    }

    @SuppressWarnings("unchecked")
    public ResultBinder(int kind, TaskCompletionSource<?> source) {
        this.source = (TaskCompletionSource<Object>) source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.trySetResult(data.readValue(getClass().getClassLoader()));
        return true;
    }
}
