package dm;

import com.google.android.gms.tasks.Task;

/** A Firebase interop token source under a shrunk name no jar has: a token fetched anew ({@link #a}) or the
 * current one ({@link #getToken}). */
public interface a_2 {
    Task a();

    Task getToken();
}
