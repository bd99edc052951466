package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: holds its event recorder (g). */
public class qz {
    public Object g = new vh0();

    /** The exchange native ad's signals: the future of the signals bundle (handed back as it came; no signal source is rebuilt). */
    public qd1 b(android.os.Bundle signals, android.os.Bundle targeting) {
        qd1 future = new qd1(null, true, false);
        future.complete(signals);
        return future;
    }
}
