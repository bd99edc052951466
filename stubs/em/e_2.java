package em;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a token request (a its owner: l the token source, g its executor; b the executor of its failure listener). */
public class e_2 {
    public interface TokenSource {
        Task<Object> getToken();
    }

    public static class Owner {
        public TokenSource l;
        public Executor g;
    }

    public Owner a;
    public Executor b;
}
