// Stand-in for Firebase Remote Config (not served), under the short names the app uses, in-process. The
// "server" side is the project's settings file assets/remote_config.json: i() fetches it, a() makes the
// fetched values active, and the getters read the active values. A key that was never fetched has
// source 0 (static) and reads as "", 0 or false.
package oo;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.talderex.buildingsformcpe.AppSingleton;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    /** A value and where it came from: 0 static (none), 2 remote. */
    public static final class Value {
        public final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        public int j() {
            return source;
        }
    }

    public static c_2 c() {
        return INSTANCE;
    }

    /** Applies fetch settings; nothing to apply in-process. */
    public Task<Void> g(Object settings) {
        return Tasks.forResult(null);
    }

    /** Fetches the published values from the settings file. */
    public synchronized Task<Void> i() {
        Context context = AppSingleton.appContext;
        try (InputStream in = context.getAssets().open("remote_config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            fetched.clear();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, json.get(key).toString());
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the fetched values active; true when they changed anything. */
    public synchronized Task<Boolean> a() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized Value f(String key) {
        String v = active.get(key);
        return v == null ? new Value("", 0) : new Value(v, 2);
    }

    public String e(String key) {
        return f(key).value;
    }

    public long d(String key) {
        String v = f(key).value;
        return v.isEmpty() ? 0L : Long.parseLong(v.trim());
    }

    public boolean b(String key) {
        return Boolean.parseBoolean(f(key).value.trim());
    }
}
