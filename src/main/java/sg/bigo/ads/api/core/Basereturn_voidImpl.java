/*
 * Abstract base that holds the owning Activity and gives subclasses helpers to set its content,
 * find its views and finish it. Subclasses must implement the abstract hooks, including
 * a(requestCode, resultCode, data) for activity results. Field J is an int state, starting at 0,
 * and only the value 1 makes ao() return true.
 */
package sg.bigo.ads.api.core;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Basereturn_voidImpl {

    @NonNull
    public final Activity I;
    public int J = 0;

    public abstract void a(int requestCode, int resultCode, Intent data);

    public abstract void D();

    public abstract void N();

    public abstract void U();

    public abstract void V();

    public abstract void W();

    public abstract void X();

    public abstract void g(boolean flag);

    /**
     * By default the touch event is not handled and false is returned; subclasses may override
     * this.
     */
    public boolean b(MotionEvent motionEvent) {
        return false;
    }

    public void an() {
        this.I.finish();
    }

    @Nullable
    public final <T extends View> T l(@IdRes int id) {
        return this.I.findViewById(id);
    }

    public final boolean ao() {
        return this.J == 1;
    }

    protected Basereturn_voidImpl(@NonNull Activity activity) {
        this.I = activity;
    }

    /**
     * Passes the activity, layoutId, null and false to a_2.a and sets the view it returns as the
     * activity's content.
     */
    protected void a_(@LayoutRes int layoutId) {
        this.I.setContentView(sg.bigo.ads.common.utils.a_2.a(this.I, layoutId, null, false));
    }
}
