/*
 * Dialog button listener that reports a fixed choice to a SavedWorldConflictDialog: choice 0 sends
 * "app", 1 sends "game", and any other value sends null.
 */
package com.talderex.isometricviewer.engine;

import android.content.DialogInterface;

public final class ChoiceClickListener2 implements DialogInterface.OnClickListener {
    public final int choice;
    public final SavedWorldConflictDialog owner;

    public ChoiceClickListener2(SavedWorldConflictDialog owner, int choice) {
        this.choice = choice;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index is ignored; only the choice given at construction counts.
        switch (choice) {
            case 0:
                owner.applyChoice("app");
                break;
            case 1:
                owner.applyChoice("game");
                break;
            default:
                owner.applyChoice(null);
                break;
        }
    }
}
