package picker;

import android.animation.ValueAnimator;

/** Stand-in for the media player's controls layout manager under a renamed name (not in the tree): the animators that show
 * and hide the overflow controls; prepare stops a running one first. */
public class OverflowController {
    public final ValueAnimator showAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);

    public void prepare() {
        showAnimator.cancel();
        hideAnimator.cancel();
    }
}
