package com.talderex.isometricviewer.engine;

import android.graphics.Typeface;
import android.text.Spannable;

import kotlin.Unit;
import controls.EditorSession;
import font.FontFamily;
import font.FontFamilyResolver;
import font.FontStyle;
import font.FontVariation;
import font.FontWeight;
import font.TypefaceResult;
import kotlin.jvm.functions.Function3;
import platform.SpanRenderer;
import platform.TypefaceState;
import spans.TypefaceSpan2;
import text.SpanStyle;

/**
 * One Function3 whose behaviour is chosen by branch: 0 forwards three arguments to a callback and
 * then notifies an editor session, 1 applies a layer range to the viewer, and any other value puts
 * a typeface span on a Spannable.
 */
public final class ActionDispatcher2 implements Function3 {
    public final Object arg;
    public final Object target;
    public final int branch;

    public ActionDispatcher2(int branch, Object target, Object arg) {
        this.branch = branch;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.branch) {
            case 0:
                Function3 callback = (Function3) this.target;
                EditorSession editorSession = (EditorSession) this.arg;
                int intValue = ((Integer) first).intValue();
                int intValue2 = ((Integer) second).intValue();
                boolean booleanValue = ((Boolean) third).booleanValue();
                // The callback runs before notifyChanged, so the session is notified only after
                // the callback has returned.
                callback.invoke(Integer.valueOf(intValue), Integer.valueOf(intValue2), Boolean.valueOf(booleanValue));
                editorSession.notifyChanged();
                return Unit.INSTANCE;
            case 1:
                IsometricEditorPresenter controller = (IsometricEditorPresenter) this.target;
                MainActivity activity = (MainActivity) this.arg;
                int intValue3 = ((Integer) first).intValue();
                int intValue4 = ((Integer) second).intValue();
                ((Boolean) third).booleanValue();
                // Any running animator is stopped before the new layer range is written and the
                // height panel is refreshed.
                controller.cancelHeightAnimation();
                controller.getEditState().setManualRange(intValue3, intValue4);
                controller.updateHeightPanel(activity);
                return Unit.INSTANCE;
            default:
                Spannable spannable = (Spannable) this.target;
                SpanRenderer wrappedSpan = (SpanRenderer) this.arg;
                SpanStyle spanStyle = (SpanStyle) first;
                int start = ((Integer) second).intValue();
                int end = ((Integer) third).intValue();
                FontFamily fontFamily = spanStyle.fontFamily;
                FontWeight fontWeight = spanStyle.fontWeight;
                if (fontWeight == null) {
                    // When the style leaves fields unset, weight defaults to NORMAL, style to 0
                    // and variation to 65535 before resolving.
                    fontWeight = FontWeight.NORMAL;
                }
                FontStyle fontStyle = spanStyle.fontStyle;
                int fontStyle2 = fontStyle != null ? fontStyle.value : 0;
                FontVariation fontVariation = spanStyle.fontVariation;
                int fontSynthesis = fontVariation != null ? fontVariation.value : 65535;
                TypefaceState cache = wrappedSpan.state;
                TypefaceResult result = ((FontFamilyResolver) cache.fontFamilyResolver).resolve(fontFamily, fontWeight, fontStyle2, fontSynthesis);
                Typeface typeface;
                if (!(result instanceof TypefaceResult)) {
                    // Remember the pending result in front of the previously resolved ones
                    com.velvovik.adapters.exchange.rendering.sdk.b_2 previous = cache.resolvedTypefaces;
                    Object resolved = (cache.resolvedTypefaces = new com.velvovik.adapters.exchange.rendering.sdk.b_2(result, previous)).f;
                    typeface = (Typeface) resolved;
                } else {
                    Object value = result.value;
                    typeface = (Typeface) value;
                }
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start..end is not covered by the span.
                spannable.setSpan(new TypefaceSpan2(typeface, 1), start, end, 33);
                return Unit.INSTANCE;
        }
    }
}
