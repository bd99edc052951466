/*
 * Draws a looping gesture hint laid out inside clipRect. The constructor sets up six anti-aliased
 * paints and an endless linear 0-to-1 animator, which is started on attach and cancelled on
 * detach; onDraw reads progress as the position in that loop. DRAG_BUILDING draws an arrow and
 * slides a pulsing finger icon along it, DRAG_AND_FLY pulses finger icons at two points with the
 * second at anchorRect, and NONE draws nothing. edgeFade fades everything in and out at the ends
 * of each loop.
 */
package app.worlds;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.NoWhenBranchMatchedException;
import notifications.MathUtils;
import ui.PulseUpdateListener;

public final class DragHintView extends View {
    /**
     * Loop position read by onDraw, edgeFade and drawPulse; onDraw treats it as running from 0 to
     * 1 over one cycle.
     */
    public float progress;
    public final DragMode mode;
    /**
     * Hint points are fractions of this rect's width and height; an empty rect makes onDraw draw
     * nothing.
     */
    public final Rect clipRect;
    /**
     * Optional second target for DRAG_AND_FLY; when null, onDraw uses a fallback point inside
     * clipRect.
     */
    public final Rect anchorRect;
    public final float density;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint innerPaint;
    public final Paint accentPaint;
    public final Paint ringPaint;
    public final Paint accentFillPaint;
    public final ValueAnimator animator;

    public DragHintView(Activity context, DragMode mode, Rect clipRect, Rect anchorRect) {
        super(context);
        mode.getClass();
        this.mode = mode;
        this.clipRect = clipRect;
        this.anchorRect = anchorRect;
        this.density = getResources().getDisplayMetrics().density;
        this.strokePaint = new Paint(1);
        this.fillPaint = new Paint(1);
        this.innerPaint = new Paint(1);
        this.accentPaint = new Paint(1);
        this.ringPaint = new Paint(1);
        this.accentFillPaint = new Paint(1);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(3.0F * this.density);
        int strokeAlpha = 225;
        int strokeColor = 20;
        int strokeR = 24;
        int strokeG = 22;
        // Color.argb takes alpha, red, green, blue in that order, whatever the locals are called:
        // here a near-black stroke at alpha 225.
        int strokeB = Color.argb(strokeAlpha, strokeColor, strokeR, strokeG);
        this.strokePaint.setColor(strokeB);

        this.fillPaint.setStyle(Paint.Style.FILL);
        int paperR = 247;
        int paperG = 238;
        int paperB = 215;
        int paperColor = Color.rgb(paperR, paperG, paperB);
        this.fillPaint.setColor(paperColor);
        int shadowRadius = 5;
        this.fillPaint.setShadowLayer(shadowRadius * this.density, 0.0F, 3.0F * this.density, Color.argb(180, 0, 0, 0));

        this.innerPaint.setStyle(Paint.Style.FILL);
        int innerR = 220;
        int innerG = 201;
        int innerB = 175;
        int innerColor = Color.rgb(innerR, innerG, innerB);
        this.innerPaint.setColor(innerColor);

        this.accentPaint.setStyle(Paint.Style.STROKE);
        this.accentPaint.setStrokeWidth(5.0F * this.density);
        this.accentPaint.setStrokeCap(Paint.Cap.ROUND);
        int accentAlpha = 205;
        int accentColor = 154;
        int accentR = 224;
        int accentG = 82;
        // Again alpha first: a green line at alpha 205; ringPaint and accentFillPaint use the same
        // green.
        int accentArgb = Color.argb(accentAlpha, accentColor, accentR, accentG);
        this.accentPaint.setColor(accentArgb);

        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(3.0F * this.density);
        int ringColor = 154;
        int ringR = 224;
        int ringG = 82;
        int ringB = Color.rgb(ringColor, ringR, ringG);
        this.ringPaint.setColor(ringB);

        this.accentFillPaint.setStyle(Paint.Style.FILL);
        int accentFillAlpha = 220;
        int accentFillColor = 154;
        int accentFillR = 224;
        int accentFillG = 82;
        int accentFillArgb = Color.argb(accentFillAlpha, accentFillColor, accentFillR, accentFillG);
        this.accentFillPaint.setColor(accentFillArgb);

        // The building drag loops every 2.6 s and the two-point hint every 3 s; repeat count -1
        // loops without end, and the linear interpolator keeps progress proportional to time.
        long duration = mode == DragMode.DRAG_BUILDING ? 2600L : 3000L;
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.setDuration(duration);
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new PulseUpdateListener(this, 9));
        this.animator = anim;
        // Layer type 1 renders this view in software, where the fill paint's shadow layer is drawn
        // under shapes.
        setLayerType(1, null);
    }

    /**
     * Fade factor for one loop: it ramps from 0 to 1 over the first tenth, holds at 1, and falls
     * back to 0 over the last tenth. For example, t=0.05 and t=0.95 both give 0.5, and the clamp
     * bounds inputs outside 0..1.
     */
    public static float edgeFade(float t) {
        float fade;
        if (t < 0.1F) {
            fade = t / 0.1F;
        } else if (t > 0.9F) {
            fade = (1.0F - t) / 0.1F;
        } else {
            fade = 1.0F;
        }
        return MathUtils.clampFloat(fade, 0.0F, 1.0F);
    }

    /**
     * phase % 0.34 restarts the ring about three times per loop; within each run the radius grows
     * from 17dp to 34dp while alpha falls from 210*fade to 0. For phase 0.5: t = 0.16/0.34 ≈ 0.47,
     * giving a radius of about 25dp and alpha 111 at full fade.
     */
    public final void drawPulse(Canvas canvas, float x, float y, float phase, float fade) {
        float t = MathUtils.clampFloat((phase % 0.34F) / 0.34F, 0.0F, 1.0F);
        int alpha = MathUtils.clampInt((int) (210.0F * fade * (1.0F - t)), 0, 255);
        this.ringPaint.setAlpha(alpha);
        canvas.drawCircle(x, y, (17.0F + t * 17.0F) * this.density, this.ringPaint);
    }

    /**
     * Finger icon: a 24dp-wide rounded body spanning 5dp to 48dp from the point (below it when
     * above is false, above when true), plus a 15dp circle on the point, each filled then
     * outlined, then a 12x10dp inner oval near the tip. Fill and inner alpha follow 255*fade, the
     * outline 225*fade.
     */
    public final void drawFingerHint(Canvas canvas, float x, float y, float fade, boolean above) {
        int save = canvas.save();
        float dir = above ? -1.0F : 1.0F;
        float d = this.density;
        float padX = 12.0F * d;
        float padY = 15.0F * d;
        float rectTop = dir > 0.0F ? y + 5.0F * d : y - 48.0F * d;
        float rectBottom = dir > 0.0F ? y + 48.0F * d : y - 5.0F * d;
        int fillAlpha = MathUtils.clampInt((int) (255.0F * fade), 0, 255);
        this.fillPaint.setAlpha(fillAlpha);
        this.strokePaint.setAlpha(MathUtils.clampInt((int) (225.0F * fade), 0, 255));
        this.innerPaint.setAlpha(MathUtils.clampInt(fillAlpha, 0, 255));
        RectF outerBody = new RectF(x - padX, rectTop, x + padX, rectBottom);
        float rx = 11.0F * this.density;
        float ry = 11.0F * this.density;
        canvas.drawRoundRect(outerBody, rx, ry, this.fillPaint);
        canvas.drawCircle(x, y, padY, this.fillPaint);
        RectF stripRect = new RectF(x - padX, rectTop, x + padX, rectBottom);
        float r2x = 11.0F * this.density;
        float r2y = 11.0F * this.density;
        canvas.drawRoundRect(stripRect, r2x, r2y, this.strokePaint);
        canvas.drawCircle(x, y, padY, this.strokePaint);
        float fingerTop = dir > 0.0F ? y + 3.0F * this.density : y - 13.0F * this.density;
        RectF fingerRect = new RectF(x - 6.0F * this.density, fingerTop, x + 6.0F * this.density, fingerTop + 10.0F * this.density);
        canvas.drawOval(fingerRect, this.innerPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting only when not yet started keeps an already running loop from jumping back to 0.
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling here stops the endless animator once the view leaves the window.
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float x1;
        float y1;
        float f2;
        float f3;
        canvas.getClass();
        super.onDraw(canvas);
        Rect rect = clipRect;
        if (!rect.isEmpty()) {
            switch (this.mode) {
                case NONE:
                    break;
                case DRAG_BUILDING:
                    // The drag runs from 40%,72% to 62%,61% of clipRect, so up and to the right.
                    f2 = rect.left + rect.width() * 0.4F;
                    f3 = rect.top + rect.height() * 0.72F;
                    float f4 = rect.left + rect.width() * 0.62F;
                    float f5 = rect.top + rect.height() * 0.61F;
                    // Each loop has three parts: hold at the start until 0.26, ease along the line
                    // until 0.76 with smoothstep 3s²−2s³, then hold at the end. For example,
                    // progress 0.51 gives s = 0.5 and t = 0.5, the midpoint.
                    float phase = this.progress;
                    float t;
                    if (phase < 0.26F) {
                        t = 0.0F;
                    } else if (phase < 0.76F) {
                        // smoothstep easing along the drag line
                        float s = MathUtils.clampFloat((phase - 0.26F) / 0.5F, 0.0F, 1.0F);
                        t = (3.0F - s * 2.0F) * (s * s);
                    } else {
                        t = 1.0F;
                    }
                    float x3 = f2 + (f4 - f2) * t;
                    float y3 = f3 + (f5 - f3) * t;
                    float fade = edgeFade(this.progress);
                    this.accentPaint.setAlpha(MathUtils.clampInt((int) (fade * 205.0F), 0, 255));
                    this.accentFillPaint.setAlpha(MathUtils.clampInt((int) (fade * 220.0F), 0, 255));
                    canvas.drawLine(f2, f3, f4, f5, this.accentPaint);
                    // The arrowhead takes two points 13dp back from the line's end, each 0.62 rad
                    // to either side of its direction, and closes them into a filled triangle.
                    float angle = (float) Math.atan2(f5 - f3, f4 - f2);
                    float ah = 13.0F * this.density;
                    Path arrow = new Path();
                    arrow.moveTo(f4, f5);
                    arrow.lineTo(
                        f4 - ((float) Math.cos(angle - 0.62F)) * ah,
                        f5 - ((float) Math.sin(angle - 0.62F)) * ah
                    );
                    arrow.lineTo(
                        f4 - ((float) Math.cos(angle + 0.62F)) * ah,
                        f5 - ((float) Math.sin(angle + 0.62F)) * ah
                    );
                    arrow.close();
                    canvas.drawPath(arrow, this.accentFillPaint);
                    float phase2 = this.progress;
                    // True within 70dp of the view's bottom; passed as drawFingerHint's above
                    // argument, it flips the finger to sit above the point there.
                    boolean below = y3 > getHeight() - 70.0F * this.density;
                    // The ring is drawn before the finger icon, so the icon covers its centre.
                    drawPulse(canvas, x3, y3, phase2, fade);
                    drawFingerHint(canvas, x3, y3, fade, below);
                    break;
                case DRAG_AND_FLY:
                    x1 = rect.left + rect.width() * 0.52F;
                    y1 = rect.top + rect.height() * 0.66F;
                    float phase3 = this.progress;
                    float fade2 = edgeFade(phase3);
                    Rect rect2 = anchorRect;
                    // With no anchorRect, the second point falls back to 18%,72% of clipRect.
                    float x4 = rect2 != null ? rect2.exactCenterX() : rect.left + rect.width() * 0.18F;
                    float y4 = rect2 != null ? rect2.exactCenterY() : rect.top + rect.height() * 0.72F;
                    drawPulse(canvas, x1, y1, phase3, fade2);
                    drawFingerHint(canvas, x1, y1, fade2, y1 > getHeight() - 70.0F * this.density);
                    // Offsetting the phase by 0.22 makes the second point's rings lag the first
                    // point's.
                    drawPulse(canvas, x4, y4, this.progress + 0.22F, fade2);
                    drawFingerHint(canvas, x4, y4, fade2, y4 > getHeight() - 70.0F * this.density);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
