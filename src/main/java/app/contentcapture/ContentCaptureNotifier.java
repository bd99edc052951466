/*
 * Forwards content-capture events for a host View and its virtual children to a
 * ContentCaptureSession. The session is held as an Object and cast only inside each API 29+
 * branch. On older releases the notify methods do nothing and the two factory methods return null.
 * Virtual ids are built under the host view's autofill id, and structures from
 * newVirtualViewStructure2 are wrapped in TypedDelegate before being handed back.
 */
package app.contentcapture;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import app.core2.TypedDelegate;

import androidx.core.view.ViewCompat;
import androidx.core.view.autofill.AutofillIdCompat;

import java.util.Objects;

public final class ContentCaptureNotifier {
    public final Object session;
    public final View view;

    public ContentCaptureNotifier(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    public final void notifyViewsDisappeared() {
        if (Build.VERSION.SDK_INT >= 29) {
            Object rawSession = this.session;
            ContentCaptureSession session = (ContentCaptureSession) rawSession;
            AutofillIdCompat idRef = ViewCompat.getAutofillId(view);
            // Throws NullPointerException when the host view has no autofill id, rather than
            // sending an event with a null parent.
            Objects.requireNonNull(idRef);
            // Reports a one-element array of virtual child ids relative to the host view's id.
            session.notifyViewsDisappeared(idRef.toAutofillId(), new long[]{Long.MIN_VALUE});

        }
    }

    public final AutofillId newAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            Object rawSession = this.session;
            ContentCaptureSession session = (ContentCaptureSession) rawSession;
            AutofillIdCompat idRef = ViewCompat.getAutofillId(this.view);
            Objects.requireNonNull(idRef);
            // The returned id names child virtualId under the host view, so it can be used as the
            // parentId of newVirtualViewStructure2 or as the id for the text and disappear
            // notifications.
            AutofillId autofillId = session.newAutofillId(idRef.toAutofillId(), virtualId);
            return autofillId;
        } else {
            return null;
        }
    }

    public final TypedDelegate newVirtualViewStructure2(AutofillId parentId, long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = (ContentCaptureSession) this.session;
            ViewStructure structure = session.newVirtualViewStructure(parentId, virtualId);
            TypedDelegate delegate = new TypedDelegate(structure, 3);
            return delegate;
        } else {
            return null;
        }
    }

    public final void notifyViewAppeared2(ViewStructure structure) {
        if (Build.VERSION.SDK_INT >= 29) {
            Object rawSession = this.session;
            ContentCaptureSession session = (ContentCaptureSession) rawSession;
            session.notifyViewAppeared(structure);
        }
    }

    public final void notifyViewDisappeared2(AutofillId id) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = (ContentCaptureSession) this.session;
            session.notifyViewDisappeared(id);
        }
    }

    public final void notifyViewTextChanged2(AutofillId id, String text) {
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession)this.session).notifyViewTextChanged(id, text);
        }
    }
}
