package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: an ad's URL pinger with its request (a), ad (b), analytics (c), attribution executor (d) and network (e); each records what it is handed. */
public class du0 {
    public static class AdRequest {
        public boolean i0;
        public String x0;
    }

    public static class Ad {
        public Object b;
    }

    public static class Analytics {
        public final java.util.List<Object[]> pings = new java.util.ArrayList<>();

        public void b(String url, String extra, Object network, Object details) {
            pings.add(new Object[] {url, extra, network, details});
        }
    }

    public static class Executor {
        public final java.util.List<Object> tasks = new java.util.ArrayList<>();

        public void b(Object task) {
            tasks.add(task);
        }
    }

    public static class Attribution {
        public Executor a = new Executor();
    }

    public AdRequest a = new AdRequest();
    public Ad b = new Ad();
    public Analytics c = new Analytics();
    public Attribution d = new Attribution();
    public Object e;
}
