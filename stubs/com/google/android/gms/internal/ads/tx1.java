package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the signal service, c its core (o the dispatcher, F the uploader). */
public class tx1 {
    public final Core c = new Core();

    public static class Core {
        public app.network.Dispatcher o = new app.network.Dispatcher();
        public Uploader F = new Uploader();
    }

    /** Keeps the records handed to it for upload (no ad server is reached). */
    public static class Uploader {
        public final java.util.List<hx1> records = new java.util.ArrayList<>();

        public void y(hx1 record) { records.add(record); }
    }
}
