package futures;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for a library's settable future under a renamed name (not in the tree): set or failed from outside; source
 * is the future it follows, if any. */
public final class SettableTask extends AbstractFuture<Object> {
    public ListenableFuture<?> source;

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
