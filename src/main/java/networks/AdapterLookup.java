package networks;

import com.velvovik.internal.mediation.AdNetwork;

import java.util.HashMap;

/**
 * The in-tree SDK's network lookup (its file is missing; written from its callers, held with the knot): the network
 * of a type id or a name, among the networks the waterfalls registered, else one record kept per id; and the
 * rounding its revenue sums use.
 */
public final class AdapterLookup {
    private static final HashMap<Integer, AdNetwork> byType = new HashMap<>();

    private AdapterLookup() {
    }

    public static AdNetwork findById(int id) {
        synchronized (AdNetwork.lock) {
            for (AdNetwork network : AdNetwork.registry) {
                if (network != null && network.id == id) return network;
            }
            AdNetwork network = byType.get(id);
            if (network == null) {
                network = new AdNetwork(id, id, "Network" + id, null, null);
                byType.put(id, network);
            }
            return network;
        }
    }

    /** The same lookup, under the name the bids report a network by. */
    public static AdNetwork byId(int id) {
        return findById(id);
    }

    /** The same lookup, under the name the AppLovin ads report a network by. */
    public static AdNetwork getNetwork(int id) {
        return findById(id);
    }

    /** The registered network of that name, or null. */
    public static AdNetwork findByName(String name) {
        synchronized (AdNetwork.lock) {
            for (AdNetwork network : AdNetwork.registry) {
                if (network != null && (name.equals(network.name) || name.equals(network.altName))) return network;
            }
            return null;
        }
    }

    public static long roundToLong(double value) {
        return Math.round(value);
    }
}
