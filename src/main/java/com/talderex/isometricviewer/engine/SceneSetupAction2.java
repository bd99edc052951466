/*
 * A Kotlin one-argument function whose behavior is fixed by mode, with rangeMin and rangeMax
 * captured at construction. Mode 0 receives the MainActivity and turns its controls into a
 * done/cancel range editor for the BuildingHeightScreen owner. It hides the movement and building
 * buttons, wires done and cancel, and attaches an EditorSession whose slider spans the range. Any
 * other mode ignores the argument and returns the WorldSelection owner's chunk mask for that
 * range.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.ImageButton;

import app.dispatch3.SwitchFunction2;
import controls.EditorSession;

import com.talderex.buildingsformcpe.R;

import java.util.Iterator;
import java.util.List;

public final class SceneSetupAction2 implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Object owner;
    public final int rangeMin;
    public final int rangeMax;

    public SceneSetupAction2(int rangeMin, int rangeMax, int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
    }

    @Override
    public Object invoke(Object arg) {
        Object owner = this.owner;
        int rangeMin = this.rangeMin;
        int rangeMax = this.rangeMax;
        switch (this.mode) {
            case 0: {
                BuildingHeightScreen view = (BuildingHeightScreen) owner;
                MainActivity activity = (MainActivity) arg;
                // getClass() makes a null activity fail with NullPointerException here, before any
                // view changes.
                activity.getClass();
                // Thirteen controls are hidden, cancelBtn among them; it is made visible again
                // below once its listener is set.
                Iterator iterator = ((List) kotlin.collections.CollectionsKt.listOf(new Integer[] { R.id.forwardBtn, R.id.backBtn, R.id.leftBtn, R.id.rightBtn, R.id.upBtn, R.id.downBtn, R.id.switchDimensionBtn, R.id.buildingUpBtn, R.id.buildingDownBtn, R.id.buildingRotateBtn, R.id.buildingMirrorBtn, R.id.placementSettingsBtn, R.id.cancelBtn })).iterator();

                while (iterator.hasNext()) {
                    int id = ((Number) iterator.next()).intValue();
                    View viewById = activity.findViewById(id);
                    // Ids absent from the current layout return null and are skipped; 8 is
                    // View.GONE, so hidden buttons take no space.
                    if (viewById != null) {
                        viewById.setVisibility(8);
                    }
                }

                View doneBtn = (ImageButton) activity.findViewById(R.id.doneBtn);

                doneBtn.getClass();
                SceneActionButton backButton = null;
                // Only a SceneActionButton gets the done caption; a plain ImageButton is still
                // shown and wired.
                if (doneBtn instanceof SceneActionButton)
                    backButton = (SceneActionButton) doneBtn;

                if (backButton != null) {
                    backButton.setCaptionResource(R.string.scene_done);
                }
                doneBtn.setVisibility(View.VISIBLE);
                // Both buttons use ChoiceClickListener: mode 0 is attached to done and mode 1 to
                // cancel.
                doneBtn.setOnClickListener(new ChoiceClickListener(view, activity, 0));
                View cancelBtn = (ImageButton) activity.findViewById(R.id.cancelBtn);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(new ChoiceClickListener(view, activity, 1));
                EditorSession disposable = new EditorSession(activity);
                // The session and its slider are stored on the screen so later callbacks reach
                // them; the slider may be null, hence the checks.
                view.disposable = disposable;
                ArrowRangeSlider sliderView = (ArrowRangeSlider) disposable.sliderView;
                view.slider = sliderView;
                if (sliderView != null) {
                    sliderView.setRange(rangeMin, rangeMax);
                }

                RangeSlider slider = view.slider;
                if (slider != null) {
                    // The slider shows the screen's saved minLayer and maxLayer after its bounds
                    // are set.
                    slider.setValues(view.minLayer, view.maxLayer, false);
                }

                slider = view.slider;
                if (slider != null) {
                    // A single-value range such as 5..5 disables the slider, since rangeMax must
                    // exceed rangeMin.
                    slider.setEnabled(rangeMax > rangeMin);
                }
                disposable.setListeners(new DispatchFunction3(view, 0), new SwitchFunction2(view, 2));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                WorldSelection screen = (WorldSelection) owner;
                boolean[] surfaceColumns = screen.chunkIndex.getChunkMask(rangeMin, rangeMax, false);
                // A null mask is replaced by the screen's emptyColumns array.
                return surfaceColumns == null ? screen.emptyColumns : surfaceColumns;
            }
        }
    }
}
