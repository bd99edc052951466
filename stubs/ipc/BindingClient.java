package ipc;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for Play services' messenger client (not in the tree): the executor its connection work runs on. */
public final class BindingClient {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
