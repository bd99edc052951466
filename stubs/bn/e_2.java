// Stand-in for the Firebase Realtime Database reference under the short names some callers use (R child,
// i addValueEventListener, H removeEventListener, W and complete setValue).
package bn;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.g_2;

import java.util.List;

public class e_2 extends g_2 {
    e_2(List<String> path) {
        super(path);
    }

    e_2(String path) {
        super(split(path));
    }

    /** ads: the reference to a transaction's path (MixedSdkHandler's transaction result). */
    public e_2(Object repo, gn.e_2 path) {
        super(path.segments);
    }

    public List<String> segments() { return path; }

    public e_2 R(String childPath) { return new e_2(childPath(childPath)); }

    public ValueEventListener i(ValueEventListener listener) { return addValueEventListener(listener); }

    public void H(ValueEventListener listener) { removeEventListener(listener); }

    public Task<Void> W(Object value) { return setValue(value); }

    public Task<Void> complete(Object value) { return setValue(value); }
}
