/*
 * Wraps a file system so that opening a sink first creates the file's parent directories, letting
 * a write into a new directory succeed. All other calls pass to the delegate unchanged.
 */
package diskcache;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class CacheInterceptor extends ForwardingFileSystem {

    public CacheInterceptor(final FileSystem delegate) {
        super(delegate);
    }

    @Override
    public final Sink sink(final Path file, final boolean mustCreate) throws IOException {
        final Path parent = file.parent();
        // A path without a parent, such as a root, is opened as it is.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(file, mustCreate);
    }
}
