package sources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the work library's scheduling source under a name no jar has (not served under this name): the
 * requests accepted so far, each by its settings, and the dispatcher they are handed to; its owner holds the
 * registry of running and pending work by name.
 */
public class DispatchSource {
    /** The owner of the source: the registry of work by name. */
    public static class Owner {
        public workers.TaskRegistry registry;
    }

    /** Takes the accepted requests: it keeps each list it was handed. */
    public static class Dispatcher {
        public final List<List<Object>> submitted = new ArrayList<>();

        public void submitAll(List<Object> requests) {
            submitted.add(new ArrayList<>(requests));
        }
    }

    public Dispatcher dispatcher = new Dispatcher();
    public final List<Object> list = new ArrayList<>();
    public final Object lock = new Object();
    public final Map<Object, Object> map = new HashMap<>();
    public Owner owner;
}
