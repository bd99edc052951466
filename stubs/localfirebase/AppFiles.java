// Part of the in-process Firebase stand-ins (auth, database, storage, remote config): the folder of the
// running application's files, where they keep their data.
package localfirebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public final class AppFiles {
    private AppFiles() {
    }

    /** The running application (the process's one); FirebaseApp's context where it cannot be had. */
    public static Context context() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (ReflectiveOperationException ignored) {
        }
        return FirebaseApp.getInstance().getApplicationContext();
    }

    public static File dir() {
        return context().getFilesDir();
    }
}
