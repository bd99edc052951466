package app.dispatch3;

/** Stand-in for a shrunk one-argument callback (a library's lambda under a name no jar has): handed a task's result. */
public interface SuccessCallback {
    Object invoke(Object value);
}
