package app.dispatch;

import com.google.android.gms.internal.consent_sdk.h0_2;

/** Stand-in (a consent SDK runnable under a shrunk name no jar has): hands one storage action (write or clear of a key) to each listener. */
public class o_2 implements Runnable {
    private final String operation;
    private final String key;
    private final h0_2[] listeners;

    public o_2(String operation, String key, h0_2[] listeners, boolean unused, int kind) {
        this.operation = operation;
        this.key = key;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        for (h0_2 listener : listeners) listener.a(operation, key);
    }
}
