package app.model;

import java.util.ArrayDeque;

/** Stand-in (the measurement library's trigger URI registrar under the name the tree uses): its host, whether a registration is in flight and the attempt; processNext takes the next queued URI. */
public class TriggerRegistrar {
    public Logger2 host;
    public boolean inFlight;
    public int attempt = 1;
    public final ArrayDeque<TriggerUri> queue = new ArrayDeque<>();
    public TriggerUri current;

    public void verifyState() {
        if (host == null) throw new IllegalStateException("Registrar not set up");
    }

    public void processNext() {
        if (inFlight) return;
        current = queue.poll();
        inFlight = current != null;
    }
}
