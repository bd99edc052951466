/*
 * Runs one of four UI or GL actions for a PlacingScreen2D as a Kotlin one-argument function, with
 * the action chosen by the opcode given at construction. Opcode 0 dismisses the helper's popup, 1
 * hides the remembered movement buttons, and 2 releases the GL program and geometry buffers. Any
 * other opcode sets up the placement controls on the MainActivity passed to invoke. That setup
 * branch stores the four movement buttons in owner.items, so opcode 1 hides something only after
 * setup has run. Every branch returns Unit.INSTANCE.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.ImageButton;

import com.talderex.buildingsformcpe.R;

import ui.checkemail.ClickRouter;
import app.support.util.BaseHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class ActivityUiAction implements Function1 {

    /**
     * Selects the branch in invoke: 0, 1 and 2 have fixed meanings, and every other value runs the
     * controls setup.
     */
    public final int opcode;
    public final PlacingScreen2D owner;

    public ActivityUiAction(PlacingScreen2D placingScreen2D, int n) {
        this.opcode = n;
        this.owner = placingScreen2D;
    }

    @Override
    public final Object invoke(Object object) {
        PlacingScreen2D owner = this.owner;
        SceneActionButton actionButton = null;
        Unit unit = Unit.INSTANCE;
        switch (opcode) {
            case 0: {
                CameraSlot helper = owner.getHelper();
                android.widget.PopupWindow handle = (android.widget.PopupWindow) helper.popup;
                if (handle != null) {
                    handle.dismiss();
                }
                // Cleared even when no popup was open, so the helper never keeps a dismissed
                // window.
                helper.popup = null;
                return unit;
            }
            case 1: {
                List items = owner.items;
                // Before setup has stored any buttons, items is null and this branch does nothing.
                if (items != null) {
                    for (View view : (List<View>) items) {
                        // 8 is View.GONE, so the hidden buttons also stop taking layout space.
                        view.setVisibility(8);
                    }
                }
                return unit;
            }
            case 2: {
                GlUtil.deleteProgram(owner.program);
                // Reset to 0 after deletion so the owner no longer holds the deleted program name,
                // and the vertex buffers are dropped along with it.
                owner.program = 0;
                owner.triangleBuffer = null;
                owner.lineBuffer = null;
                return unit;
            }
            default: {
                ImageButton[] buttons = new ImageButton[4];
                // Only this branch reads the argument, which must be a MainActivity or the cast
                // throws ClassCastException.
                MainActivity activity = (MainActivity) object;
                ImageButton forwardButton = (ImageButton) activity.findViewById(R.id.forwardBtn);
                buttons[0] = forwardButton;
                ImageButton backButton = (ImageButton) activity.findViewById(R.id.backBtn);
                buttons[1] = backButton;
                ImageButton leftButton = (ImageButton) activity.findViewById(R.id.leftBtn);
                buttons[2] = leftButton;
                ImageButton rightButton = (ImageButton) activity.findViewById(R.id.rightBtn);
                buttons[3] = rightButton;
                List list = BaseHelper.listOf(buttons);
                // Kept on the owner so that opcode 1 can later hide exactly these four buttons.
                owner.items = list;
                for (View view : (List<View>) list) {
                    view.setVisibility(0);
                }
                forwardButton.setImageResource(R.drawable.box_up);
                backButton.setImageResource(R.drawable.box_up);
                leftButton.setImageResource(R.drawable.box_up);
                rightButton.setImageResource(R.drawable.box_up);
                // Each direction button gets its own pair of MoveAction opcodes: forward 6 and 7,
                // back 0 and 1, left 2 and 3, right 4 and 5.
                PlacingScreen2D.bindTouch(owner, forwardButton, new MoveAction(owner, 6), new MoveAction(owner, 7));
                PlacingScreen2D.bindTouch(owner, backButton, new MoveAction(owner, 0), new MoveAction(owner, 1));
                PlacingScreen2D.bindTouch(owner, leftButton, new MoveAction(owner, 2), new MoveAction(owner, 3));
                PlacingScreen2D.bindTouch(owner, rightButton, new MoveAction(owner, 4), new MoveAction(owner, 5));
                ImageButton switchDimensionButton = (ImageButton) activity.findViewById(R.id.switchDimensionBtn);
                switchDimensionButton.setImageResource(2131231292);
                switchDimensionButton.setVisibility(0);
                switchDimensionButton.setOnClickListener(new PlacementButtonListener(switchDimensionButton, activity, owner));
                View rotateButton = (ImageButton) activity.findViewById(R.id.buildingRotateBtn);
                rotateButton.setVisibility(0);
                rotateButton.setOnClickListener(new ClickRouter(6, activity, owner));
                ImageButton mirrorButton = (ImageButton) activity.findViewById(R.id.buildingMirrorBtn);
                mirrorButton.setVisibility(0);
                mirrorButton.setOnClickListener(new PlacementButtonListener(owner, mirrorButton, activity));
                ImageButton settingsButton = (ImageButton) activity.findViewById(R.id.placementSettingsBtn);
                settingsButton.setVisibility(0);
                settingsButton.setOnClickListener(new com.applovin.impl.x8_2(activity, owner, rotateButton, settingsButton, 4));
                PlacementSettingsUi.maybeShowSettingsHint(activity, settingsButton, owner.building);
                View doneButton = (ImageButton) activity.findViewById(R.id.doneBtn);
                // The caption is set only when the done view is a SceneActionButton. Otherwise
                // actionButton stays null and the caption step is skipped, but the button is still
                // shown and wired.
                if (doneButton instanceof SceneActionButton) {
                    actionButton = (SceneActionButton) doneButton;
                }
                if (actionButton != null) {
                    actionButton.setCaptionResource(R.string.scene_next);
                }
                doneButton.setVisibility(0);
                doneButton.setOnClickListener(new ClickRouter(7, owner, doneButton));
                GlUtil.bindPlacementControls(activity, null, null, null, rotateButton, settingsButton, false);
                return unit;
            }
        }
    }
}
