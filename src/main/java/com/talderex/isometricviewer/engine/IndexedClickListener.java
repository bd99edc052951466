/*
 * Click listener that steps a range slider thumb by passing the stored thumb index and direction
 * to moveThumb, with kind choosing how target is read. Kind 0 treats target as an editor session
 * and steps its slider view directly. Any other kind treats target as the isometric editor
 * presenter, whose height slider is stepped only while the presenter is neither destroyed nor
 * loading.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import analytics.Analytics;
import controls.EditorSession;

public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final boolean plus;
    public final int which;

    public IndexedClickListener(Object target, boolean plus, int which, int kind) {
        this.kind = kind;
        this.target = target;
        this.plus = plus;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                EditorSession session = (EditorSession) this.target;
                ((ArrowRangeSlider) session.sliderView).moveThumb(this.which, this.plus);
                return;
            default:
                IsometricEditorPresenter selectionOverlay = (IsometricEditorPresenter) this.target;
                if (selectionOverlay.destroyed || selectionOverlay.loading) {
                    return;
                }
                RangeSlider slider = selectionOverlay.heightSlider;
                if (slider != null) {
                    EditorController controller = selectionOverlay.editorSession;
                    // The height_steps event is tracked only when the slider exists and both the
                    // editor session and its analytics are present; missing analytics still lets
                    // the thumb move.
                    if (controller != null) {
                        Analytics analytics = controller.analytics;
                        if (analytics != null) {
                            analytics.track("height_steps");
                        }
                    }
                    slider.moveThumb(this.which, this.plus);
                }
                return;
        }
    }
}
