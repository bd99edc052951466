/*
 * Ripple node that keeps each ripple as an entry in a snapshot state map keyed by interaction, and
 * draws all of them itself. addRipple asks every existing entry to fade, adds a new entry and
 * launches a coroutine for it, while removeRipple asks a single entry to fade. draw fills in each
 * entry's missing geometry on first use, then paints a circle whose radius, center and alpha blend
 * between start and end values using the entry's animation states. Reset and detach drop every
 * entry.
 */
package ripple;

import animation.DrawTransform;
import app.util.SerialEncoderBase;
import canvas.CanvasContext;
import drawing.DrawContext;
import drawing.DrawingUtils;
import geometry.Offset;
import geometry.SizeUtils;
import graphics.ColorLong;
import indication.HeaderTarget;
import interaction.ContentDrawScope;
import lambdas.RippleCoroutine;
import node.DrawScope;
import runtime.BufferSlice;
import runtime.MutableValue;
import snapshots.StateMap;
import snapshots.StateMapIterator;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.Iterator;
import java.util.Map;

public final class StateRippleNode extends HeaderTarget implements BufferSlice {
  public final boolean bounded;
  public final float radius;
  public final MutableValue color;
  public final MutableValue alphaState;
  public final StateMap ripples;
    
    public StateRippleNode(boolean bounded, MutableValue color, MutableValue alphaState) {
        super(bounded, alphaState);
        this.bounded = bounded;
        this.radius = Float.NaN;
        this.color = color;
        this.alphaState = alphaState;
        this.ripples = new StateMap();
    }
    
    @Override
    public final void removeRipple(ContentDrawScope interaction) {
        interaction.getClass();
        // An unknown interaction is ignored. Otherwise the entry is flagged, its fadeJob channel
        // gets a signal, and the entry stays in the map.
        RippleEntry rippleEntry = (RippleEntry) this.ripples.get(interaction);
        if (rippleEntry != null) {
            rippleEntry.fadeRequested.setValue(Boolean.TRUE);
            rippleEntry.fadeJob.channelSend(Unit.INSTANCE);
        }
    }
    
    @Override
    public final void draw(DrawScope drawScope) {
        DrawContext context = drawScope.context;
        long packedValue = ((ColorLong) this.color.getValue()).value;
        drawScope.drawContent();
        drawRippleBase(drawScope, this.radius, packedValue);
        Iterator it = this.ripples.entries.iterator();
        while (((StateMapIterator) it).hasNext()) {
            RippleEntry rippleEntry = (RippleEntry) ((Map.Entry) ((StateMapIterator) it).next()).getValue();
            float floatValue = ((RippleAlpha) this.alphaState.getValue()).alpha;
            // The alpha is shared by all entries, so an alpha of 0 skips every ripple in this
            // frame.
            if (floatValue == 0.0f) {
                continue;
            } else {
                long rippleColor = ColorLong.withAlpha(packedValue, floatValue);
                float f = rippleEntry.initialRadius;
                // Geometry is filled in on the first draw and then kept, so later size changes do
                // not move or resize an existing ripple. The start radius is 30% of the larger
                // side: bounds of 200 by 100 give 60.
                if (rippleEntry.radiusValue == null) {
                    float extraRadius = RippleUtils.EXTRA_RADIUS;
                    rippleEntry.radiusValue =
                        Float.valueOf(Math.max(SizeUtils.width(context.size()), SizeUtils.height(context.size()))
                            * 0.3f);
                }
                if (rippleEntry.targetRadiusValue == null) {
                    // A NaN initial radius means the target is computed from the bounds; otherwise
                    // the given size is converted to pixels.
                    rippleEntry.targetRadiusValue = Float.isNaN(f) ? Float.valueOf(
                        RippleUtils.computeRippleRadius(drawScope, rippleEntry.isBounded, context.size()))
                        : Float.valueOf(drawScope.toPx(f));
                }
                // Unbounded entries are created without an origin, so they grow from the center of
                // the bounds.
                if (rippleEntry.origin == null) {
                    rippleEntry.origin = new Offset(context.center());
                }
                if (rippleEntry.centerOffset == null) {
                    rippleEntry.centerOffset = new Offset(SerialEncoderBase.packFloatPair(SizeUtils.width(context.size()) / 2.0f,
                        SizeUtils.height(context.size()) / 2.0f));
                }
                float floatValue2 = 1.0f;
                // The animated alpha is used unless a fade has been requested and has not yet
                // finished; in that case the factor is held at 1.
                float floatValue3 = !((Boolean) rippleEntry.fadeRequested.getValue()).booleanValue()
                    || ((Boolean) rippleEntry.fadeFinished.getValue()).booleanValue()
                    ? ((Number) rippleEntry.alphaAnim.getValue()).floatValue() : 1.0f;
                Float f2 = rippleEntry.radiusValue;
                f2.getClass();
                float floatValue4 = f2.floatValue();
                Float f3 = rippleEntry.targetRadiusValue;
                f3.getClass();
                float floatValue5 = f3.floatValue();
                float floatValue6 = ((Number) rippleEntry.radiusAnim.getValue()).floatValue();
                // A linear blend from the start radius to the target radius by radiusAnim: a start
                // of 60, a target of 150 and a radiusAnim of 0.5 give 105.
                float f4 = (floatValue6 * floatValue5) + ((floatValue2 - floatValue6) * floatValue4);
                Offset offset = rippleEntry.origin;
                offset.getClass();
                float xOf = Offset.xOf(offset.packedValue);
                Offset offset2 = rippleEntry.centerOffset;
                offset2.getClass();
                float xOf2 = Offset.xOf(offset2.packedValue);
                float floatValue7 = ((Number) rippleEntry.centerAnim.getValue()).floatValue();
                Offset offset3 = rippleEntry.origin;
                offset3.getClass();
                float yOf = Offset.yOf(offset3.packedValue);
                Offset offset4 = rippleEntry.centerOffset;
                offset4.getClass();
                float yOf2 = Offset.yOf(offset4.packedValue);
                float floatValue8 = ((Number) rippleEntry.centerAnim.getValue()).floatValue();
                // The center moves from the origin toward the middle of the bounds by centerAnim:
                // an origin of (20, 30), a size of 200 by 100 and a centerAnim of 0.25 give (40,
                // 35).
                long packFloatPair = SerialEncoderBase.packFloatPair((floatValue7 * xOf2) + ((1.0f - floatValue7) * xOf),
                    (floatValue8 * yOf2) + ((1.0f - floatValue8) * yOf));
                // The fade factor scales the color's existing alpha rather than replacing it.
                long fadedColor = ColorLong.withAlpha(rippleColor, ColorLong.alpha(rippleColor) * floatValue3);
                if (rippleEntry.isBounded) {
                    float width = SizeUtils.width(context.size());
                    float height = SizeUtils.height(context.size());
                    CanvasContext canvasContext = context.canvasContext;
                    long size = canvasContext.size();
                    // Bounded ripples are clipped to the node's bounds. The save and restore keep
                    // the clip from reaching later drawing, and the size read beforehand is
                    // written back afterwards.
                    canvasContext.canvas().save();
                    ((CanvasContext) ((DrawTransform) canvasContext.transform).context).canvas()
                        .clipRect(0.0f, 0.0f, width, height, 1);
                    DrawingUtils.drawCircle(drawScope, fadedColor, f4, packFloatPair, 120);
                    canvasContext.canvas().restore();
                    canvasContext.setSize(size);
                } else {
                    DrawingUtils.drawCircle(drawScope, fadedColor, f4, packFloatPair, 120);
                }
            }
        }
    }
    
    @Override
    public final void onAttach() {
    }
    
    @Override
    public final void onReset() {
        this.ripples.clear();
    }
    
    @Override
    public final void onDetach() {
        this.ripples.clear();
    }
    
    @Override
    public final void addRipple(ContentDrawScope interaction, CoroutineScope coroutineScope) {
        interaction.getClass();
        coroutineScope.getClass();
        StateMap stateMap = this.ripples;
        // Every existing entry is flagged and signalled to fade before the new entry is added.
        for (Map.Entry entry : (Iterable<Map.Entry>) stateMap.entries) {
            RippleEntry rippleEntry = (RippleEntry) entry.getValue();
            rippleEntry.fadeRequested.setValue(Boolean.TRUE);
            rippleEntry.fadeJob.channelSend(Unit.INSTANCE);
        }
        RippleEntry newEntry =
            new RippleEntry(this.bounded ? new Offset(interaction.startTime) : null, this.radius,
                this.bounded);
        stateMap.put(interaction, newEntry);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new RippleCoroutine(newEntry, this, interaction, null, 2));
    }
}
