package app.concurrency.common;

import java.util.concurrent.CancellationException;

import layers.BaseLayer;

public abstract class CoroutineUtils {
    /**
     * All five are separate instances built with the same argument, so only the reference tells
     * them apart.
     */
    public static final BaseLayer pendingMarker
            = new BaseLayer(15);
    public static final BaseLayer resumedMarker
            = new BaseLayer(15);
    public static final BaseLayer closedMarker
            = new BaseLayer(15);
    public static final BaseLayer cancelledMarker
            = new BaseLayer(15);
    public static final BaseLayer emptyMarker
            = new BaseLayer(15);

    /**
     * Follows the cause chain while it consists of cancellations and returns
     * the first non-cancellation cause; returns the original throwable when a
     * cancellation is its own cause or the chain ends in null.
     */
    public static Throwable unwrapCancellation(Throwable t) {
        Throwable thisOrCause
                = t;
        while (thisOrCause instanceof CancellationException) {
            Throwable c = thisOrCause.getCause();
            // Stops the loop on a cancellation that is its own cause, which would otherwise never
            // end.
            if (thisOrCause.equals(c))
                return t;
            thisOrCause = c;
        }
        // Example: Cancellation(cause=Cancellation(cause=IOException)) returns the IOException;
        // Cancellation(cause=null) returns t.
        if (thisOrCause != null)
            return thisOrCause;
        return t;
    }
}
