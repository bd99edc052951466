// Stand-in for Firebase Remote Config under its short names (c getInstance, f getValue, e getString, d getLong,
// b getBoolean, g setConfigSettingsAsync, i fetch, a activate); the work is RemoteConfig's.
package oo;

import com.google.android.gms.tasks.Task;

public class c_2 extends RemoteConfig {
    private static final c_2 INSTANCE = new c_2();

    c_2() {
    }

    public static c_2 c() { return INSTANCE; }

    public Value f(String key) { return getValue(key); }

    public String e(String key) { return getString(key); }

    public long d(String key) { return getLong(key); }

    public boolean b(String key) { return getBoolean(key); }

    public Task<Void> g(Object settings) { return setConfigSettingsAsync(settings); }

    public Task<Void> i() { return fetch(); }

    public Task<Boolean> a() { return activate(); }
}
