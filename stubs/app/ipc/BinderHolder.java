package app.ipc;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 15). */
public final class BinderHolder {
    public final android.os.IBinder binder;

    public BinderHolder(android.os.IBinder binder) {
        this.binder = binder;
    }
}
