package networks;

import com.velvovik.internal.mediation.AdNetwork;

/** The in-tree mediation SDK's network lookup by id under the name the AppLovin configuration check uses (a shrunk name): handed on to [AdapterLookup]. */
public final class AdapterRegistry {
    private AdapterRegistry() {
    }

    public static AdNetwork getNetworkInfo(int id) {
        return AdapterLookup.findById(id);
    }
}
