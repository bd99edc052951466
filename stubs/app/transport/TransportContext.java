package app.transport;

import com.google.android.datatransport.Priority;

/** Stand-in for the event transport's context under a name no jar has (not served under this form): a back end's name, its extras and a priority. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
