/*
 * A no-argument callback over one Application, where the kind picks the action: kind 0 returns
 * whatever yads.t1.a gives for the application, and every other kind clears a stored flag and
 * returns Unit.
 */
package app.dispatch6;

import android.app.Application;
import android.content.Context;

public final class AppStateSupplier implements kotlin.jvm.functions.Function0 {
    public final Application application;
    public final int kind;

    public AppStateSupplier(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return yads.t1.a(application);
            default: {
                // commit() writes the removal synchronously before Unit is returned; the boolean
                // it reports is dropped.
                application.getSharedPreferences("building_editor_journey", Context.MODE_PRIVATE).edit().remove("active").commit();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
