package diskcache;

import app.core.ActionTimer;

import ev.h0_2;
import ev.n_2;

import java.io.IOException;

/**
 * Each IOException sets hasErrors and goes to onError instead of being thrown. Any other exception
 * still propagates.
 */
public final class FaultHidingSink extends n_2 {

    public final ActionTimer onError;

    public boolean hasErrors;

    public FaultHidingSink(
            final h0_2 delegate,
            final ActionTimer onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public final void R(final ev.f_2 source, final long byteCount) {
        // After a failure, writes are dropped, but byteCount bytes are still taken from the source
        // so the caller stays in step.
        if (this.hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.R(source, byteCount);
        } catch (final Exception ex) {
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            this.hasErrors = true;
            this.onError.invoke(ex);
        }
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (final Exception ex) {
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            // A failed close or flush also calls onError, so onError can run more than once.
            this.hasErrors = true;
            this.onError.invoke(ex);
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (final Exception ex) {
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            this.hasErrors = true;
            this.onError.invoke(ex);
        }
    }
}
