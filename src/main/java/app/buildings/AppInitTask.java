/*
 * Runs one of two startup steps for AppSingleton, chosen by mode. Mode 0 initialises AdsSingleton
 * with the application context, and any other mode hands the app to AppStartupTasks.start.
 */
package app.buildings;

import android.content.Context;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.AppSingleton;

public final class AppInitTask implements Runnable {
    public final AppSingleton app;
    public final int mode;

    public AppInitTask(AppSingleton app, int mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AppSingleton app = this.app;
        switch (mode) {
            case 0:
                Context context = app.getApplicationContext();
                // getClass() acts as a null check, so a null context fails here with
                // NullPointerException rather than inside init.
                context.getClass();
                AdsSingleton.init(context);
                return;
            default:
                AppStartupTasks.start(app);
                return;
        }
    }
}
