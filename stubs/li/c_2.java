package li;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the messaging RPC to Play services, which this machine has not: a refuses as the service does when it is missing. */
public class c_2 {
    public Task<Bundle> a(Bundle request) { return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")); }
}
