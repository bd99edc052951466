package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the remote settings library's stored config (not in the tree): values, rollouts and template version. */
public final class ConfigSnapshot {
    public final JSONObject values;
    public final JSONArray rollouts;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject values, JSONArray rollouts, long templateVersion) {
        this.values = values;
        this.rollouts = rollouts;
        this.templateVersion = templateVersion;
    }
}
