/*
 * Turns a Kotlin no-argument function into a View click listener that invokes the stored action on
 * each click; the type fixed at construction only decides whether a null action is skipped.
 */
package com.talderex.isometricviewer.engine;

// Click listener that runs an action; type 2 tolerates a null action.
public final class ClickAction implements android.view.View.OnClickListener {
    public final int type;
    public final kotlin.jvm.functions.Function0 action;

    public ClickAction(int type, kotlin.jvm.functions.Function0 a) {
        this.type = type;
        this.action = a;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Types 0 and 1, and any value other than 2, invoke the action directly and would throw on
        // a null action; only type 2 checks for null first.
        switch (this.type) {
            case 0: {
                kotlin.jvm.functions.Function0 a = this.action;
                a.invoke();
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function0 a = this.action;
                a.invoke();
                break;
            }
            case 2: {
                kotlin.jvm.functions.Function0 a = this.action;
                if (a != null) a.invoke();
                break;
            }
            default: {
                kotlin.jvm.functions.Function0 a = this.action;
                a.invoke();
                break;
            }
        }
    }
}
