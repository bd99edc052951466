// Stand-in for Firebase Remote Config (not served; no console here): the values published for the app are
// read from firebase-remote-config.json under the app's files, else the asset remote_config.json (a JSON object
// of key to value), by fetch, and
// take effect on activate; the defaults the app sets stand beneath them.
package oo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    /** One value and where it came from. */
    public static class Value {
        public final String value;
        final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        public int getSource() { return source; }

        public String asString() { return value; }

        public long asLong() {
            try {
                return value.isEmpty() ? 0L : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.");
            }
        }

        public double asDouble() {
            try {
                return value.isEmpty() ? 0.0 : Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.");
            }
        }

        public boolean asBoolean() {
            String v = value.trim().toLowerCase(java.util.Locale.ROOT);
            if (v.matches("1|true|t|yes|y|on")) return true;
            if (v.isEmpty() || v.matches("0|false|f|no|n|off")) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }

        /** getSource under its short name. */
        public int j() { return source; }
    }

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();

    RemoteConfig() {
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    /** Settings (fetch intervals) change nothing here: every fetch reads the published file. */
    public Task<Void> setConfigSettingsAsync(Object settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        Map<String, String> values;
        try {
            values = published();
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) { fetched = values; }
        return Tasks.forResult(null);
    }

    /** The values published for the app (also what configfetch.FetchHandler's fetch answers). */
    public static Map<String, String> published() throws Exception {
        File file = new File(localfirebase.AppFiles.dir(), "firebase-remote-config.json");
        Map<String, String> values = new HashMap<>();
        // without a file of its own, what is published is the project's settings file in the assets
        String text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                : new String(localfirebase.AppFiles.context().getAssets().open("remote_config.json").readAllBytes(), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(text);
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            values.put(key, json.get(key).toString());
        }
        return values;
    }

    /** True when fetched values took effect. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(ignored -> activate());
    }

    public synchronized Value getValue(String key) {
        if (active.containsKey(key)) return new Value(active.get(key), VALUE_SOURCE_REMOTE);
        if (defaults.containsKey(key)) return new Value(defaults.get(key), VALUE_SOURCE_DEFAULT);
        return new Value("", VALUE_SOURCE_STATIC);
    }

    public String getString(String key) { return getValue(key).asString(); }

    public long getLong(String key) { return getValue(key).asLong(); }

    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }

    public double getDouble(String key) { return getValue(key).asDouble(); }
}
