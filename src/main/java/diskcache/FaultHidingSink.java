/*
 * Forwards writes, flushes and closes to another sink, but turns each IOException into a call to
 * onError instead of throwing it, while other exceptions still propagate. After the first failure,
 * later writes are discarded.
 */
package diskcache;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

public final class FaultHidingSink extends ForwardingSink {

    public final Function1 onError;

    public boolean hasErrors;

    public FaultHidingSink(
            final Sink delegate,
            final Function1 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public final void write(final Buffer source, final long byteCount) throws IOException {
        if (this.hasErrors) {
            // Skipping still consumes the bytes, so a 100-byte write after a failure removes those
            // 100 bytes from source and writes nothing.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (final Exception ex) {
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            this.hasErrors = true;
            this.onError.invoke(ex);
        }
    }

    @Override
    public final void close() throws IOException {
        try {
            super.close();
        } catch (final Exception ex) {
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            // close and flush do not check hasErrors first, so onError can run more than once for
            // the same sink.
            this.hasErrors = true;
            this.onError.invoke(ex);
        }
    }

    @Override
    public final void flush() throws IOException {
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
