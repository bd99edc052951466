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
