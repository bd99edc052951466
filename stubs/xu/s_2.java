package xu;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a JSON tree encoder: its tag stack (a) and the object it builds (N(key, element) puts one element). */
public class s_2 {
    public final java.util.ArrayList<String> a = new java.util.ArrayList<>();
    public final java.util.LinkedHashMap<String, kotlinx.serialization.json.JsonElement> content = new java.util.LinkedHashMap<>();

    public void N(String key, kotlinx.serialization.json.JsonElement element) { content.put(key, element); }
}
