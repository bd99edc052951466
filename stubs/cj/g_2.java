package cj;

/** Stand-in for Play services' status callback binder under a shrunk name no jar has (not served): the remote side's status answer completes the task it wraps. */
public class g_2 extends android.os.Binder {
    public final int kind;
    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public g_2(int kind, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }

    /** The remote side's answer, a status, completes the task (with no value, or with its failure). */
    @Override
    protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
        com.google.android.gms.common.api.Status status = data.readInt() != 0
                ? com.google.android.gms.common.api.Status.CREATOR.createFromParcel(data) : null;
        com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(status, null, completionSource);
        return true;
    }
}
