package app.support.util;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Play services' module lookup under a renamed name no jar has (auth.signin.SignInApiClient): the version of a
 * module that the app carries itself, 0 when it carries none; handed on to the served DynamiteModule.
 */
public final class PackageUtils {
    private PackageUtils() {}

    public static int a(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }
}
