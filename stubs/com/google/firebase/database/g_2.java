// Stand-in for the Firebase Realtime Database reference under the short names some callers use
// (f0 child, q0 push, i0 and S key, T parent, E0 updateChildren; w get is Query's); the work is DatabaseReference's.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

public class g_2 extends DatabaseReference {
    protected g_2(List<String> path) {
        super(path);
    }

    public g_2 f0(String childPath) { return child(childPath); }
    public g_2 q0() { return push(); }
    public String i0() { return getKey(); }
    public String S() { return getKey(); }
    public g_2 T() { return getParent(); }
    public Task<Void> E0(Map<String, Object> update) { return updateChildren(update); }
}
