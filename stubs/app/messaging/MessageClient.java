package app.messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for the cloud messaging library's request client under a name no jar has (not served, not rebuilt): what it was handed is
 * recorded; with no messaging service on the device each request fails as the library's does then. */
public class MessageClient {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Task<Bundle> sendRequest(Bundle bundle) {
        calls.add(bundle);
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
