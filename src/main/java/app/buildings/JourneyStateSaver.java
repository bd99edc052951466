package app.buildings;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Writes editor journey state to shared preferences synchronously. */
public final class JourneyStateSaver implements Function0 {
    public final String value;
    public final Application application;
    /** 0 = mark a building editor journey active; 1 = close the world editor journey and store the closed flow; other = mark a world editor journey active. */
    public final int taskId;

    public JourneyStateSaver(Application application, String str, int i) {
        this.taskId = i;
        this.application = application;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 0: {
                // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the state is on disk
                // before invoke returns.
                this.application.getSharedPreferences("building_editor_journey", 0).edit().putString("active", this.value).commit();
                break;
            }
            case 1: {
                // The remove and the put go into one edit, so a single commit applies both
                // together.
                this.application.getSharedPreferences("world_editor_journey", 0).edit().remove("active").putString("closed_flow", this.value).commit();
                break;
            }
            default: {
                this.application.getSharedPreferences("world_editor_journey", 0).edit().putString("active", this.value).commit();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
