package messaging;

import com.google.android.gms.internal.consent_sdk.h0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

/** Stand-in (a merged class of Play services internals under a shrunk name no jar has; not rebuilt): four values and a kind. As the
 * consent storage it keeps the write and clear actions handed to it; kind 21, the reCAPTCHA retry, hands on the task of the step
 * that ran with the token. */
public class r_2 extends DownloadRequest implements h0_2, Continuation<Object, Task<Object>> {
    public final Object a, b, c, d;
    public final int kind;
    public final List<String> actions = new ArrayList<>();

    /** As the Moloco service locator makes it, the crash report upload: its HTTP client and the report's JSON. */
    public r_2(Object httpClient, Object json) {
        this(httpClient, json, null, null, -1);
    }

    /** As the Moloco service locator makes it, the media download: its config, network check, error reporter and HTTP client. */
    public r_2(Object config, Object networkChecker, Object errorHandler, Object httpClient) {
        this(config, networkChecker, errorHandler, httpClient, -2);
    }

    public r_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void a(String operation, String key) {
        synchronized (actions) {
            actions.add(operation + ":" + key);
        }
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
