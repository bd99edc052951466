package callback;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for a Play services callback binder under a name no jar has (not served under this name): a remote answer completes the task, an error status fails it. */
public class TaskCallbackStub extends Binder {
    public final int kind;
    public final TaskCompletionSource source;

    public TaskCallbackStub(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.dataAvail() >= 4 ? data.readInt() : 0;
        if (status == 0) source.trySetResult(null);
        else source.trySetException(new IllegalStateException("status " + status));
        return true;
    }
}
