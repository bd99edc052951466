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

    /** engine2: a transaction run with a handler under the short names (o_2): its step sees the data at this path. */
    public void V(o_2 handler) {
        runTransaction(new com.google.firebase.database.Transaction.Handler() {
            @Override
            public com.google.firebase.database.Transaction.Result doTransaction(com.google.firebase.database.MutableData data) {
                k current = new k(new k.Holder(new on.s_2(data.getValue())), new gn.e_2(new java.util.ArrayList<>()));
                ak.d_2 result = handler.f(current);
                if (!result.b) return com.google.firebase.database.Transaction.abort();
                data.setValue(((on.s_2) result.a).getValue());
                return com.google.firebase.database.Transaction.success(data);
            }

            @Override
            public void onComplete(com.google.firebase.database.DatabaseError error, boolean committed,
                    com.google.firebase.database.DataSnapshot currentData) {
                handler.e(error == null ? null : c_2.b("failure", error.getMessage()), committed);
            }
        });
    }
}
