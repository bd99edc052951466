package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: a connection result (b: connected) with its client (a), which records the calls made on it. */
public class v01 {
    public static class Client {
        public final java.util.List<Object> calls = new java.util.ArrayList<>();

        public void O(Object payload) {
            calls.add(payload);
        }

        public void zzh(int value) {
            calls.add("zzh:" + value);
        }

        public void b(int connectionId) {
            calls.add("b:" + connectionId);
        }

        public void t0() {
            calls.add("t0");
        }

        public void zze() {
            calls.add("zze");
        }
    }

    public Client a = new Client();
    public boolean b;
}
