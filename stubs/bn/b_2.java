// Stand-in for the Firebase Realtime Database DataSnapshot under the short names some callers use (a child,
// c children, d key, e, f and rawValue getValue, b the location); every snapshot the database stand-in makes is one.
package bn;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends DataSnapshot {
    /** The snapshot's location. */
    public final com.google.firebase.database.g_2 b;

    public b_2(List<String> path, String key, Object value) {
        super(path, key, value);
        b = (com.google.firebase.database.g_2) getRef();
    }

    /** ads: the snapshot of a transaction's result at a reference (MixedSdkHandler). */
    public b_2(e_2 reference, on.m_2 node) {
        this(reference.segments(), reference.getKey(), node.value);
    }

    public Object e() { return getValue(); }

    public b_2 a(String childPath) { return child(childPath); }

    public List<b_2> c() {
        List<b_2> out = new ArrayList<>();
        for (b_2 child : getChildren()) out.add(child);
        return out;
    }

    public String d() { return getKey(); }

    public <T> T f(Class<T> type) { return getValue(type); }

    public Object rawValue() { return getValue(); }
}
