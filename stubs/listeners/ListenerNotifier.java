package listeners;

/** The shrinker's outlined listener hand-off under the name the in-tree SDK's load request calls: nothing is handed on (its listener's event is not in the tree). */
public final class ListenerNotifier {
    private ListenerNotifier() {
    }

    public static void notifyListener() {
    }
}
