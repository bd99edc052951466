package app.model;

/** Stand-in for a shrunk Firebase component holder under a name no jar has: the deferred component it is given (e). */
public class v1_2 {
    public final java.util.concurrent.atomic.AtomicReference<Object> e = new java.util.concurrent.atomic.AtomicReference<>();
}
