// Stand-in for the Firebase Realtime Database back end (not served, no server here): one JSON tree kept in
// memory and saved under the app's files (firebase-database.json), with the value listeners of the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LocalTree {
    private static LocalTree instance;

    final File file;
    Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    static synchronized LocalTree get() {
        File file = new File(localfirebase.AppFiles.dir(), "firebase-database.json");
        if (instance == null || !instance.file.equals(file)) instance = new LocalTree(file);
        return instance;
    }

    private LocalTree(File file) {
        this.file = file;
        try {
            if (file.exists()) {
                Object value = fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                if (value instanceof Map) root = cast(value);
            }
        } catch (Exception e) {
            throw new DatabaseException("cannot read " + file + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) parts.add(part);
        return parts;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = cast(node).get(key);
        }
        return copy(node);
    }

    /** Writes each path's value (null removes) as one change, then tells the listeners. */
    void write(Map<List<String>, Object> changes) {
        synchronized (this) {
            for (Map.Entry<List<String>, Object> change : changes.entrySet()) put(change.getKey(), normalize(change.getValue()));
            save();
        }
        notifyListeners();
    }

    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof Map ? cast(value) : new TreeMap<>();
            return;
        }
        Map<String, Object> node = root;
        List<Map<String, Object>> trail = new ArrayList<>();
        for (int i = 0; i < path.size() - 1; i++) {
            trail.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new TreeMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = cast(next);
        }
        String last = path.get(path.size() - 1);
        if (value == null) node.remove(last); else node.put(last, value);
        // empty nodes do not exist
        for (int i = trail.size() - 1; i >= 0 && node.isEmpty(); i--) {
            trail.get(i).remove(path.get(i));
            node = trail.get(i);
        }
    }

    /** Plain values: maps become sorted trees, server timestamps the time now, numbers Long or Double. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // The time comes from this device's clock when the write is applied, while the
            // Firebase server fills in its own time.
            if ("timestamp".equals(map.get(".sv")) && map.size() == 1) return System.currentTimeMillis();
            Map<String, Object> out = new TreeMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object v = normalize(e.getValue());
                if (v != null) out.put(String.valueOf(e.getKey()), v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof List) {
            Map<String, Object> out = new TreeMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object v = normalize(list.get(i));
                if (v != null) out.put(String.valueOf(i), v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Enum) return ((Enum<?>) value).name();
        return normalize(BeanMapper.toMap(value));
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : cast(value).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    private void save() {
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(toJson(root).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new DatabaseException("cannot write " + file + ": " + e);
        }
    }

    private static Object toJson(Object value) throws Exception {
        if (!(value instanceof Map)) return value;
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : cast(value).entrySet()) json.put(e.getKey(), toJson(e.getValue()));
        return json;
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> out = new TreeMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                out.put(key, fromJson(json.get(key)));
            }
            return out;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Map<String, Object> out = new TreeMap<>();
            for (int i = 0; i < array.length(); i++) out.put(String.valueOf(i), fromJson(array.get(i)));
            return out;
        }
        return normalize(value);
    }

    // listeners: called on the main thread with the query's value, once at the start and after each change

    void listen(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener);
        if (!once) synchronized (registrations) { registrations.add(registration); }
        DataSnapshot snapshot = query.snapshot();
        registration.last = snapshot.getValue();
        main.post(() -> {
            if (once || isRegistered(registration)) listener.onDataChange(snapshot);
        });
    }

    void unlisten(Query query, ValueEventListener listener) {
        synchronized (registrations) {
            registrations.removeIf(r -> r.listener == listener && (query == null || r.query.sameAs(query)));
        }
    }

    private boolean isRegistered(Registration registration) {
        synchronized (registrations) { return registrations.contains(registration); }
    }

    private void notifyListeners() {
        List<Registration> all;
        synchronized (registrations) { all = new ArrayList<>(registrations); }
        for (Registration registration : all) {
            DataSnapshot snapshot = registration.query.snapshot();
            Object value = snapshot.getValue();
            if (value == null ? registration.last == null : value.equals(registration.last)) continue;
            registration.last = value;
            main.post(() -> {
                if (isRegistered(registration)) registration.listener.onDataChange(snapshot);
            });
        }
    }
}
