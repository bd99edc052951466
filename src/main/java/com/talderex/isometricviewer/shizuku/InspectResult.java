package com.talderex.isometricviewer.shizuku;

import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.yc_2;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Shizuku service found for one game package: the access mode that reached it and the worlds roots it
 * holds. The same class is the value stack of the ad SDK's program machine (push, pop, a slot by index).
 */
public class InspectResult {
    public int accessMode;
    public List<String> roots = new ArrayList<>();
    public int depth;
    private hd_2[] slots = new hd_2[0];

    public InspectResult() {}

    public InspectResult(int capacity) {
        slots = new hd_2[Math.max(capacity, 1)];
    }

    // engine2: the same merged class as the realtime database's check of a value read at a path (app.core6.MultiHolder kind 13).
    private Object path;

    public InspectResult(Object path) { this.path = path; }

    /** Refuses a value that the database cannot hold (other than null, text, a number, a boolean, a map or a list). */
    public void inspect(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof java.util.Map || value instanceof java.util.List) return;
        throw new com.google.firebase.database.DatabaseException("Invalid value at " + path + ": " + value.getClass().getName());
    }

    public void push(hd_2 value) {
        if (depth == slots.length) slots = java.util.Arrays.copyOf(slots, Math.max(1, depth * 2));
        slots[depth++] = value;
    }

    public hd_2 pop() throws yc_2 {
        if (depth == 0) throw new yc_2();
        hd_2 value = slots[--depth];
        slots[depth] = null;
        return value;
    }

    public hd_2 peekAt(long index) throws yc_2 {
        if (index < 0 || index >= depth) throw new yc_2();
        return slots[(int) index];
    }
}
