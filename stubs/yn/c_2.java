package yn;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for a Firebase Functions internal under its shrunk name (not served): a static task source that callers read (and do not use). */
public final class c_2 {
    public static final TaskCompletionSource<Object> i = new TaskCompletionSource<>();

    private c_2() {
    }
}
