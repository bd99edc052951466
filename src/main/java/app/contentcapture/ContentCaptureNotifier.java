package app.contentcapture;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.room.o_2;

import app.core2.TypedDelegate;

import autofill.AutofillIdRef;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2;

import java.util.Objects;

/**
 * Every method does nothing below API 29, where content capture sessions do not exist. The two
 * factory methods return null there.
 */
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
            ContentCaptureSession session = o_2.d(rawSession);
            AutofillIdRef idRef = t_2.u(view);
            // Throws NullPointerException when the view yields no autofill id reference, rather
            // than passing null on to the session.
            Objects.requireNonNull(idRef);
            session.notifyViewsDisappeared(o_2.c(idRef.value), new long[]{Long.MIN_VALUE});

        }
    }

    public final AutofillId newAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            Object rawSession = this.session;
            ContentCaptureSession session = o_2.d(rawSession);
            AutofillIdRef idRef = t_2.u(this.view);
            Objects.requireNonNull(idRef);
            AutofillId autofillId = session.newAutofillId(o_2.c(idRef.value), virtualId);
            return autofillId;
        } else {
            return null;
        }
    }

    public final TypedDelegate newVirtualViewStructure2(AutofillId parentId, long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = o_2.d(this.session);
            ViewStructure structure = session.newVirtualViewStructure(parentId, virtualId);
            // Creating the structure does not report it to the session; notifyViewAppeared2 does
            // that.
            TypedDelegate delegate = new TypedDelegate(structure, 3);
            return delegate;
        } else {
            return null;
        }
    }

    public final void notifyViewAppeared2(ViewStructure structure) {
        if (Build.VERSION.SDK_INT >= 29) {
            Object rawSession = this.session;
            ContentCaptureSession session = o_2.d(rawSession);
            session.notifyViewAppeared(structure);
        }
    }

    public final void notifyViewDisappeared2(AutofillId id) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = o_2.d(this.session);
            session.notifyViewDisappeared(id);
        }
    }

    public final void notifyViewTextChanged2(AutofillId id, String text) {
        // Here the session is cast directly instead of going through o_2.d as in the other
        // methods.
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession)this.session).notifyViewTextChanged(id, text);
        }
    }
}
