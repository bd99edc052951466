package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): an editor action it is
 * handed is recorded and not consumed. */
public class pc5 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static boolean a(pc5 target, android.widget.EditText editText, android.widget.TextView view, int actionId,
                            android.view.KeyEvent event) {
        recorded.add(java.util.Arrays.asList(target, editText, view, actionId, event));
        return false;
    }
}
