package app.responses;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): hands a response bundle on as the task's result. */
public class ResponseContinuation {
    public static final SuccessContinuation<Bundle, Bundle> INSTANCE = Tasks::forResult;
}
