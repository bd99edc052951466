package diskcache;

import ev.a0_2;
import ev.h0_2;
import ev.l_2;
import ev.m_2;

public final class CacheInterceptor extends m_2 {

    public CacheInterceptor(final l_2 delegate) {
        super(delegate);
    }

    /**
     * A file with no parent skips h; any other file passes its parent to h before the file is
     * opened.
     */
    @Override
    public final h0_2 T(final a0_2 file) {
        final a0_2 parent = file.b();
        if (parent != null) {
            h(parent);
        }
        return app.backhandler.T(file);
    }
}
