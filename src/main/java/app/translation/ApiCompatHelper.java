/*
 * Bridges Compose semantics nodes to platform view translation and adds small wrappers for
 * drawing, rounded-corner and font-weight APIs from API 31 on. buildTranslationRequests turns the
 * text of requested semantics nodes into ViewTranslationRequests keyed by the host autofill id and
 * the node id. applyTranslationResponses takes responses keyed by the same node ids and feeds each
 * translated text to that node's SetTextSubstitution action. Both look nodes up in the
 * translator's current semantics node map and skip ids missing from it.
 */
package app.translation;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.os.Build;
import android.util.LongSparseArray;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

import androidx.fragment.app.p1_2;

import app.dispatch6.Logger2;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.view.RoundedCornerCompat;

import java.util.List;
import java.util.function.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class ApiCompatHelper {
    public static void applyTranslationResponses(AndroidContentCaptureManager translator, LongSparseArray responses) {
        TranslationResponseValue translatedValue;
        CharSequence translatedText;
        // Walks the sparse array by index and reads each key as a virtual id, which is cast to int
        // to look up the semantics node.
        int j = responses.size();
        int size = j;
        int i2 = 0;
        while (i2 < size) {
            long virtualId = responses.keyAt(i2);
            ViewTranslationResponse res = (ViewTranslationResponse) responses.get(virtualId);
            // A response is skipped if it has no "android:text" value or that value has no text.
            // It is also skipped if the node is missing from the map or lacks a
            // SetTextSubstitution action or callback.
            if (res != null && (translatedValue = res.getValue("android:text")) != null && (translatedText = translatedValue.getText()) != null) {
                SemanticsNodeWithAdjustedBounds bridge = translator.getCurrentSemanticsNodes$ui_release().get((int) virtualId);
                if (bridge != null) {
                    SemanticsNode layoutNode = bridge.getSemanticsNode();
                    if (layoutNode != null) {
                        AccessibilityAction action = SemanticsConfigurationKt.getOrNull(layoutNode.getUnmergedConfig$ui_release(), SemanticsActions.INSTANCE.getSetTextSubstitution());
                        AccessibilityAction entry = action;
                        if (action != null) {
                            Function1 callback = (Function1) entry.getAction();
                            if (callback != null) {
                                // The translated text becomes an AnnotatedString with empty span
                                // and paragraph style lists, so any styling is dropped.
                                callback.invoke(new AnnotatedString(translatedText.toString(), CollectionsKt.emptyList(), CollectionsKt.emptyList()));
                            }
                        }
                    }
                }
            }

            i2 ++;
        }
        
    }

    /**
     * These drawing wrappers pass straight through to Canvas with no version check.
     */
    public static void drawGlyphs(Canvas thisPaint, int[] glyphs, int glyphOffset, float[] positions, int positionOffset, int glyphCount, Font typeface, Paint paint) {
        thisPaint.drawGlyphs(glyphs, glyphOffset, positions, positionOffset, glyphCount, typeface, paint);
    }

    public static void drawNinePatchRect(Canvas thisPaint, NinePatch ninePatch, Rect rect, Paint paint) {
        thisPaint.drawPatch(ninePatch, rect, paint);
    }

    public static void drawNinePatchRectF(Canvas thisPaint, NinePatch ninePatch, RectF bounds, Paint paint) {
        thisPaint.drawPatch(ninePatch, bounds, paint);
    }

    /**
     * Returns null below API 31 or when the display reports no corner at that position.
     */
    public static RoundedCornerCompat getRoundedCornerInfo(int corner, Display display) {
        int e;
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        RoundedCorner roundCorner = display.getRoundedCorner(corner);
        if (roundCorner == null) {
            return null;
        }
        // Positions 0 to 3 are copied unchanged; any other value is passed with a message to
        // Logger2.log and yields null.
        switch (roundCorner.getPosition()) {
            case 0:
                e = 0;
                break;
            case 1:
                e = 1;
                break;
            case 2:
                e = 2;
                break;
            case 3:
                e = 3;
                break;
            default:
                Logger2.log(p1_2.d(roundCorner.getPosition(), "Invalid position: "));
                return null;
        }

        int radius = roundCorner.getRadius();
        Point center = roundCorner.getCenter();

        // Builds the compat object from the position, the radius and the x and y of the corner's
        // center.
        return new RoundedCornerCompat(e, radius, center.x, center.y);
    }

    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        // Integer.MAX_VALUE is Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED. In that case, or
        // with a zero adjustment or a null typeface, the method returns null instead of a new
        // typeface.
        int fontWeightAdjustment = configuration.fontWeightAdjustment;
        if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
            // The summed weight is kept within the bounds 1 and 1000, the weight range
            // Typeface.create accepts; e.g. 400 + 300 = 700.
            return Typeface.create(typeface, RangesKt.coerceIn(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
        }

        return null;
    }

    public static void buildTranslationRequests(AndroidContentCaptureManager translator, long[] virtualIds, Consumer<ViewTranslationRequest> requests) {
        int j = virtualIds.length;
        int i = 0;
        while (i < j) {
            long virtualId = virtualIds[i];
            // Uses the same int cast of the virtual id as applyTranslationResponses.
            SemanticsNodeWithAdjustedBounds bridge = translator.getCurrentSemanticsNodes$ui_release().get((int) virtualId);
            if (bridge != null) {
                SemanticsNode nd = bridge.getSemanticsNode();
                if (nd != null) {
                    AutofillId id = TranslationViewsKt.hostAutofillId(translator);
                    ViewTranslationRequest.Builder ptrb = new ViewTranslationRequest.Builder(id, nd.getId());
                    // Nodes without a Text property send no request.
                    List list = SemanticsConfigurationKt.getOrNull(nd.getUnmergedConfig$ui_release(), SemanticsProperties.INSTANCE.getText());
                    if (list != null) {
                        // List entries are joined with newlines. A limit of -1 means no
                        // truncation, so the "..." marker is never added. For example, "Hello" and
                        // "World" become one string with a newline between them.
                        String joined = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null);
                        ptrb.setValue("android:text", TranslationRequestValue.forText(new AnnotatedString(joined, CollectionsKt.emptyList(), CollectionsKt.emptyList())));
                        ViewTranslationRequest ptr = ptrb.build();
                        // Each built request goes straight to the consumer, in the order of
                        // virtualIds.
                        requests.accept(ptr);
                    }
                }
            }

            i++;
        }
    }
}
