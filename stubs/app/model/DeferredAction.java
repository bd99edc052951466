package app.model;

/** Stand-in for the measurement library's pending consent settings (not in the tree): the parameters that wait to be sent. */
public final class DeferredAction {
    public final Params config = new Params();

    public static final class Params {
        public final android.os.Bundle pending = new android.os.Bundle();

        /** The parameters kept so far, which are then cleared. */
        public android.os.Bundle clear() {
            android.os.Bundle taken = new android.os.Bundle(pending);
            pending.clear();
            return taken;
        }
    }
}
