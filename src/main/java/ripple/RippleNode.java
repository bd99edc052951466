/*
 * Ripple node that draws through host views pooled in a shared rippleState. addRipple claims a
 * view for this node by reusing an unused one, creating one, or taking one from another node in
 * turn; it records the pairing in two maps that must stay in step, then starts a ripple on the
 * view. draw sets the radius and size that addRipple passes on and repaints the assigned view over
 * the content. release, run on reset and on detach, returns the view to the unused list.
 */
package ripple;

import androidx.room.u_2;

import app.core4.SecureHolder;
import kotlinx.coroutines.CoroutineScope;
import drawing.DrawContext;
import graphics.Canvas;
import graphics.CanvasUtils;
import graphics.ColorLong;
import indication.HeaderTarget;
import interaction.ContentDrawScope;
import lists.ContextScope;
import kotlin.math.MathKt;
import node.DrawScope;
import runtime.BufferSlice;
import androidx.compose.runtime.MutableState;
import runtime.MutableValue;
import runtime.SnapshotStates;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class RippleNode extends HeaderTarget implements BufferSlice {
  public final boolean bounded;
  public final float radius;
  public final MutableValue color;
  public final MutableValue rippleAlpha;
  /**
   * A shared pool: assignments.first maps each node to its view and assignments.second maps each
   * view to its node, so both must change together or lookups in one direction go stale.
   */
  public final MatchResultImpl rippleState;
  /**
   * Holds the host view currently assigned to this node, or null; draw and removeRipple act only
   * when it is set.
   */
  public final MutableState rippleSize;
  public final MutableState rippleVisible;
  /**
   * draw writes the draw context's packed size here, and addRipple passes it on to the host view.
   */
  public long startTime;
  public int targetRadius;
  public final u_2 onInvalidate;
  
  public RippleNode(
          boolean bounded,
          MutableValue color,
          MutableValue rippleAlpha,
          MatchResultImpl rippleState
  ) {
    super(bounded, rippleAlpha);
    this.bounded = bounded;
    this.radius = Float.NaN;
    this.color = color;
    this.rippleAlpha = rippleAlpha;
    this.rippleState = rippleState;
    this.rippleSize = SnapshotStates.mutableStateOf(null);
    this.rippleVisible = SnapshotStates.mutableStateOf(Boolean.TRUE);
    this.startTime = 0L;
    this.targetRadius = -1;
    this.onInvalidate = new u_2(this, 15);
  }

  @Override
  public final void removeRipple(ContentDrawScope interaction) {
      interaction.getClass();
      // This cancels the ripple on the assigned view but keeps the assignment, so a later
      // addRipple reuses the same view.
      Callback2 ripple = (Callback2) rippleSize.getValue();
      if (ripple != null) {
          ripple.cancel();
      }
  }

  // Detaches this node from its host view and returns the view to the unused pool.
  public final void release() {
      MatchResultImpl rippleState = this.rippleState;
      rippleState.getClass();
      rippleSize.setValue(null);
      SecureHolder secureHolder = rippleState.assignments;
      Callback2 remove = (Callback2) ((LinkedHashMap) secureHolder.first).get(this);
      if (remove != null) {
          // The view fades out, loses both of its map entries and joins unusedViews, where
          // addRipple looks before it creates a view or takes one from another node.
          remove.fadeOut();
          LinkedHashMap primary = (LinkedHashMap) secureHolder.first;
          Callback2 callback2 = (Callback2) primary.get(this);
          if (callback2 != null) {
              RippleNode remove2 = (RippleNode) ((LinkedHashMap) secureHolder.second).remove(callback2);
          }
          primary.remove(this);
          rippleState.unusedViews.add(remove);
      }
  }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onReset() {
        release();
    }

    @Override
    public final void onDetach() {
        release();
    }

    @Override
    public final void draw(DrawScope drawScope) {
        DrawContext drawContext = drawScope.context;
        startTime = drawContext.size();
        float radius = this.radius;
        // radius is always NaN here, so the radius comes from computeRippleRadius on the bounds,
        // rounded to whole pixels. A real radius would be converted with roundToPx.
        targetRadius = Float.isNaN(radius) ? MathKt.roundToInt(
            RippleUtils.computeRippleRadius(drawScope, bounded, drawContext.size())) : drawContext.roundToPx(radius);
        long packedValue = ((ColorLong) this.color.getValue()).value;
        float f = ((RippleAlpha) rippleAlpha.getValue()).alpha;
        // The content is drawn first, so the base layer and the ripple paint over it.
        drawScope.drawContent();
        drawRippleBase(drawScope, radius, packedValue);
        Canvas canvas = drawContext.canvasContext.canvas();
        ((Boolean) rippleVisible.getValue()).booleanValue();
        Callback2 ripple = (Callback2) rippleSize.getValue();
        if (ripple != null) {
            long size = drawContext.size();
            // The view is updated with this frame's alpha, radius, size and color before it draws
            // onto the converted canvas.
            ripple.update(f, targetRadius, size, packedValue);
            ripple.draw(CanvasUtils.toCanvas(canvas));
        }
    }

    @Override
    public final void addRipple(ContentDrawScope interaction, CoroutineScope coroutineScope) {
      interaction.getClass();
      coroutineScope.getClass();
      MatchResultImpl rippleState = this.rippleState;
      ArrayList hostViews = rippleState.hostViews;
      SecureHolder secureHolder = rippleState.assignments;
      LinkedHashMap map = (LinkedHashMap) secureHolder.first;
      Callback2 callback2 = (Callback2) map.get(this);
      LinkedHashMap map2 = (LinkedHashMap) secureHolder.second;
      // Only a node with no view yet goes through the selection below; a node that already has a
      // view keeps it.
      if (callback2 == null) {
          ArrayList queuedEffects = rippleState.unusedViews;
          queuedEffects.getClass();
          callback2 = (Callback2) (queuedEffects.isEmpty() ? null : queuedEffects.remove(0));
          if (callback2 == null) {
              // Once nextHostIndex is past the last index of hostViews, a new view is created,
              // registered with addView and appended; otherwise the view at that index is taken
              // from whichever node holds it.
              if (rippleState.nextHostIndex > ContextScope.getLastIndex(hostViews)) {
                  Callback2 callback22 = new Callback2(
                          Objects.requireNonNull(rippleState.getContext()));
                  rippleState.addView(callback22);
                  callback2 = callback22;
                  hostViews.add(callback2);
              } else {
                  Callback2 callback23 = (Callback2) hostViews.get(rippleState.nextHostIndex);
                  callback23.getClass();
                  callback2 = callback23;
                  RippleNode rippleNode = (RippleNode) map2.get(callback2);
                  // The previous owner loses its view reference and both of its map entries, and
                  // the view fades out before it is reused.
                  if (rippleNode != null) {
                      rippleNode.rippleSize.setValue(null);
                      Callback2 callback24 = (Callback2) map.get(rippleNode);
                      if (callback24 != null) {
                          RippleNode remove = (RippleNode) map2.remove(callback24);
                      }
                      map.remove(rippleNode);
                      callback2.fadeOut();
                  }
              }
              int i2 = rippleState.nextHostIndex;
              // The index advances and wraps at maxHostViews - 1: with maxHostViews 3 it goes 0,
              // 1, 2 and then back to 0. It moves only when no unused view was available.
              if (i2 < rippleState.maxHostViews - 1) {
                  rippleState.nextHostIndex = i2 + 1;
              } else {
                  rippleState.nextHostIndex = 0;
              }
          }
          map.put(this, callback2);
          map2.put(callback2, this);
      }
      long j = startTime;
      int i3 = targetRadius;
      long packedValue = ((ColorLong) color.getValue()).value;
      float f = ((RippleAlpha) rippleAlpha.getValue()).alpha;
      u_2 invalidateRipple = onInvalidate;
      // These values come from the last draw, so a ripple added before any draw gets a startTime
      // of 0 and a radius of -1.
      callback2.addRipple(interaction, bounded, j, i3, packedValue, f, invalidateRipple);
      rippleSize.setValue(callback2);
    }
}
