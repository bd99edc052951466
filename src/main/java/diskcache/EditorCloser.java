/*
 * Adapts a DiskCacheEditor to Closeable by forwarding close, so the editor's own single-close
 * guard still applies.
 */
package diskcache;

import java.io.Closeable;

public final class EditorCloser implements Closeable {

    public final DiskCacheEditor editor;

    public EditorCloser(final DiskCacheEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void close() {
        this.editor.close();
    }
}
