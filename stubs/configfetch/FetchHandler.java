// Stand-in for Firebase Remote Config's fetch handler (not served; no console here), under the name the merged
// ContinuationTask's fetch continuation uses: a fetch answers the values published for the app (oo.RemoteConfig's
// file), status 0, and the store keeps the fetched values; its continuations run on the calling thread.
package configfetch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configerrors.ConfigException;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class FetchHandler {
    /** One fetch's answer: its status (0: values fetched) and the values. */
    public static final class Response {
        public final int status;
        public final Map<String, String> config;
        public final Date fetchTime;

        Response(int status, Map<String, String> config, Date fetchTime) {
            this.status = status;
            this.config = config;
            this.fetchTime = fetchTime;
        }
    }

    /** The fetched values' store. */
    public static final class Storage {
        private Map<String, String> fetched;

        public synchronized Task<Object> put(Map<String, String> config) {
            fetched = config;
            return Tasks.forResult((Object) config);
        }

        public synchronized Map<String, String> get() {
            return fetched;
        }
    }

    public final Storage storage = new Storage();
    public final Executor executor = Runnable::run;

    public Response fetch(String installationId, String token, Date fetchTime, Map<?, ?> headers) throws ConfigException {
        try {
            return new Response(0, oo.RemoteConfig.published(), fetchTime);
        } catch (Exception e) {
            throw new ConfigException("The published values could not be read.", e);
        }
    }
}
