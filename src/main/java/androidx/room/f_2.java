package androidx.room;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.SafChild;

import java.io.IOException;

/** The folder of a document tree where a world (or its db) is swapped for a staged copy. */
public final class f_2 {
    public final ContentResolver resolver;
    public final Uri treeUri;
    public final String parentId;
    public final boolean world;

    public f_2(ContentResolver resolver, Uri treeUri, String parentId, boolean world) {
        this.resolver = resolver;
        this.treeUri = treeUri;
        this.parentId = parentId;
        this.world = world;
    }

    /** The child document named name, or null. */
    public Uri f(String name) throws IOException {
        for (SafChild child : FileOps.listSafChildren(resolver, treeUri, parentId)) {
            if (child.name.equals(name)) return child.uri;
        }
        return null;
    }

    public Uri rename(Uri document, String name) throws IOException {
        Uri renamed = DocumentsContract.renameDocument(resolver, document, name);
        if (renamed == null) throw new IOException("Cannot rename document to " + name);
        return renamed;
    }

    public void delete(Uri document) throws IOException {
        if (!DocumentsContract.deleteDocument(resolver, document)) throw new IOException("Cannot delete document " + document);
    }

    // social: the second form of this merged class that actions.LambdaDispatcher kind 4 reads (the install preview's
    // host): whether the building moves (c), its controller (d) and the selection it replaces (e); nothing makes it yet.
    public boolean c;
    public Object d;
    public Object e;
    // internals: the same form as the crash reporter's key store (app.core4.DispatchTask): whether the keys are internal (c), the
    // marked map (d), the pending write (e) and the session's notifier (f).
    public Object f;
    /** engine-editor: the install session the preview belongs to (StartupFlow). */
    public Object g;

    /** The install preview's form (StartupFlow): its controller, the selection it replaces, whether it moves, its session. */
    public f_2(Object controller, Object selection, boolean move, Object session) {
        this(null, null, null, false);
        this.d = controller;
        this.e = selection;
        this.c = move;
        this.g = session;
    }

    // internals: the database holder's form (MultiCallbackHandler.findCachedDatabase): its flag (c) is set under the cache's lock
    public void k(boolean flag) {
        c = flag;
    }
}
