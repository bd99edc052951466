package networks;

import com.velvovik.internal.mediation.AdNetwork;

/** The in-tree mediation SDK's network lookup by name under the name the AppLovin helpers use (a shrunk name): handed on to [AdapterLookup]. */
public final class NetworkLookup {
    private NetworkLookup() {
    }

    public static AdNetwork findNetwork(String name) {
        return AdapterLookup.findByName(name);
    }
}
