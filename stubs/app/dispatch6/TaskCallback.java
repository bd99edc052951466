package app.dispatch6;

/** Stand-in for a shrunk one-argument callback of an ad SDK under a name no jar has: handed a task's result. */
public interface TaskCallback {
    Object invoke(Object value);
}
