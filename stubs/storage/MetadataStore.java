package storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the crash reporter's metadata files (not in the tree): the user id and the keys of a session, as JSON files. */
public final class MetadataStore {
    private final File dir;

    public MetadataStore(File dir) {
        this.dir = dir;
    }

    public void writeUserId(String sessionId, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
        } catch (org.json.JSONException ignored) {
        }
        write(new File(dir, sessionId + "user-data"), json.toString());
    }

    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
        write(new File(dir, sessionId + (internal ? "internal-keys" : "keys")), new JSONObject(keys).toString());
    }

    /** A list of the session (its rollouts), as a JSON array. */
    public void writeList(String sessionId, java.util.List<?> list) {
        write(new File(dir, sessionId + "rollouts-state"), new org.json.JSONArray(list).toString());
    }

    private static void write(File file, String text) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
