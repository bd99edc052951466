/*
 * Pinch-zoom handler for a PreviewCarouselView, keeping all its state in fields on the view. Scale
 * begin cancels any running animation, resets drag state and claims the gesture from the parent.
 * Each scale step rescales around the pinch focus and clamps the pan offsets to the image bounds.
 * Scale end asks the view to snap back.
 */
package app.buildings;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.talderex.buildingsformcpe.PreviewCarouselView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import notifications.MathUtils;

public final class PreviewCarouselGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final PreviewCarouselView view;

    public PreviewCarouselGestureListener(PreviewCarouselView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        PreviewCarouselView view = this.view;
        // Scale stays between 1x and 3x. For example, scale 2.8 with factor 1.2 gives 3.36, which
        // clamps to 3.0, so scaleRatio = 3.0 / 2.8 ≈ 1.07.
        float newScale = MathUtils.clampFloat(view.scale * detector.getScaleFactor(), 1.0f, 3.0f);
        float scaleRatio = newScale / view.scale;
        // Offsets are measured from the view centre. The old focus is moved to the origin, the
        // offset is scaled, and the new focus is added back. This keeps the content under the
        // fingers fixed while zooming, and a moving focus pans.
        view.offsetX = (view.offsetX - (view.focusX - (((float) view.getWidth()) / 2.0f))) * scaleRatio;
        float w = view.offsetX;
        float pointerXOnFocus = detector.getFocusX();
        view.offsetX = pointerXOnFocus + w - (((float) view.getWidth()) / 2.0f);
        view.offsetY = (view.offsetY - (view.focusY - (((float) view.getHeight()) / 2.0f))) * scaleRatio;
        view.offsetY = detector.getFocusY() + view.offsetY - (((float) view.getHeight()) / 2.0f);
        view.scale = newScale;
        // Saved so the next onScale step measures from this focus.
        view.focusX = detector.getFocusX();
        view.focusY = detector.getFocusY();
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        RectF bounds = view.scratchRect;
        hierarchy.getActualImageBounds(bounds);
        // While the image has no bounds yet, the full view area is used for clamping.
        if (bounds.isEmpty()) {
            bounds.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        }
        view.offsetX = PreviewCarouselView.clampOffset(view, view.offsetX, bounds.left, bounds.right, view.getWidth());
        view.offsetY = PreviewCarouselView.clampOffset(view, view.offsetY, bounds.top, bounds.bottom, view.getHeight());
        view.invalidate();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        PreviewCarouselView view = this.view;
        view.isScaling = true;
        // A pinch overrides any drag: the drag and vertical-gesture flags are cleared and the drag
        // offset is reset.
        view.gestureClaimed = true;
        view.isDragging = false;
        view.isVerticalGesture = false;
        view.dragOffset = 0.0f;
        // The field is cleared before cancel(), so the view no longer refers to the cancelled
        // animator.
        ValueAnimator current = view.currentAnimator;
        view.currentAnimator = null;
        if (current != null) {
            current.cancel();
        }
        view.focusX = detector.getFocusX();
        view.focusY = detector.getFocusY();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Keeps parent views from intercepting the rest of the pinch's touch events.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        view.snapBack();
    }
}
