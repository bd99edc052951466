package dm;

import com.google.android.gms.tasks.Task;

/** Stand-in for a Firebase internal interface under a shrunk name (not served): a source of tokens, fresh (a) or cached (getToken). */
public interface a_2 {
    Task a();

    Task getToken();
}
