package app.database.util;

import app.database.snapshot.ChildKey;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): a tree of values by child key. */
public final class TreeNode {
    public final HashMap<ChildKey, TreeNode> children = new HashMap<>();
    public Object value;

    /** The children and value, one a line, each line indented by prefix. */
    public String describe(String prefix) {
        StringBuilder text = new StringBuilder(prefix).append("<value>: ").append(value).append('\n');
        for (Map.Entry<ChildKey, TreeNode> entry : children.entrySet()) {
            text.append(prefix).append(entry.getKey().key).append(":\n").append(entry.getValue().describe(prefix + "\t")).append('\n');
        }
        return text.toString();
    }
}
