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

import font.FontConfig;

import functions.Callback1;

import java.util.List;
import java.util.function.Consumer;

import screen.CornerInfo;

import semantics.Action;
import semantics.Actions;
import semantics.Node;
import semantics.NodeEntry;
import semantics.Properties;

import text.AnnotatedText;

import util.TextJoiner;

public abstract class ApiCompatHelper {
    /**
     * Each translated "android:text" value is applied through the node's textSubstitution action.
     * A missing link skips that id without any report: response, value, text, node entry, node,
     * action or callback.
     */
    public static void applyTranslationResponses(ActionRequest translator, LongSparseArray responses) {
        TranslationResponseValue translatedValue;
        CharSequence translatedText;
        int j = responses.size();
        int size = j;
        int i2 = 0;
        while (i2 < size) {
            long virtualId = responses.keyAt(i2);
            ViewTranslationResponse res = (ViewTranslationResponse) responses.get(virtualId);
            if (res != null && (translatedValue = res.getValue("android:text")) != null && (translatedText = translatedValue.getText()) != null) {
                // Response keys are longs but the node map is indexed by int, so the id is
                // narrowed before lookup.
                NodeEntry bridge = (NodeEntry) translator.getNodes().get((int) virtualId);
                if (bridge != null) {
                    Node layoutNode = bridge.node;
                    if (layoutNode != null) {
                        Action action = (Action) layoutNode.config.props.get(Actions.textSubstitution);
                        Action entry = action;
                        if (action != null) {
                            Callback1 callback = (Callback1) entry.action;
                            if (callback != null) {
                                // Only the plain string is passed on; toString drops any spans in
                                // the translated CharSequence.
                                callback.invoke(new AnnotatedText(translatedText.toString(), 0));
                            }
                        }
                    }
                }
            }

            i2 ++;
        }
        
    }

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
     * Returns null below API 31, for a display without that corner, and for a position outside 0
     * to 3. Valid positions pass through unchanged.
     */
    public static CornerInfo getRoundedCornerInfo(int corner, Display display) {
        int e;
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        RoundedCorner roundCorner = display.getRoundedCorner(corner);
        if (roundCorner == null) {
            return null;
        }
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

        return new CornerInfo(e, radius, center);
    }

    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        int fontWeightAdjustment = FontConfig.weightAdjustment(configuration);
        // Integer.MAX_VALUE and 0 both leave the weight alone, so null is returned, as it is for a
        // null typeface.
        if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
            // The summed weight goes through c_2.p with the bounds 1 and 1000, the weight range
            // Typeface.create accepts; e.g. 400 + 300 = 700.
            return Typeface.create(typeface, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.p(typeface.getWeight() + FontConfig.weightAdjustment(configuration), 1, 1000), typeface.isItalic());
        }

        return null;
    }

    /**
     * Emits one request per id whose node has a text property. Ids without a node entry, node or
     * text produce no request.
     */
    public static void buildTranslationRequests(ActionRequest translator, long[] virtualIds, Consumer<ViewTranslationRequest> requests) {
        int j = virtualIds.length;
        int i = 0;
        while (i < j) {
            long virtualId = virtualIds[i];
            NodeEntry bridge = (NodeEntry) translator.getNodes().get((int) virtualId);
            if (bridge != null) {
                Node nd = bridge.node;
                if (nd != null) {
                    AutofillId id = translator.view.getAutofillId();
                    // Each request is keyed by the host view's autofill id plus the node's own id.
                    ViewTranslationRequest.Builder ptrb = new ViewTranslationRequest.Builder(id, nd.id);
                    List list = (List) nd.config.props.get(Properties.text);
                    if (list != null) {
                        // Text segments are joined with "\n" as the separator, so a multi-part
                        // node is sent as one value.
                        String joined = TextJoiner.join(list, "\n", null, 62);
                        ptrb.setValue("android:text", TranslationRequestValue.forText(new AnnotatedText(joined, 0)));
                        ViewTranslationRequest ptr = ptrb.build();
                        requests.accept(ptr);
                    }
                }
            }

            i++;
        }
    }
}
