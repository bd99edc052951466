package utils;

/** The in-tree ad SDK's network lookup under the name its talmevex loader uses: the network of a type id, by the name a bid notice carries. */
public final class AdapterLookup {
    private AdapterLookup() {
    }

    public static final class Network {
        public final String code;

        Network(String code) {
            this.code = code;
        }
    }

    public static Network resolve(int id) {
        return new Network(networks.AdapterLookup.findById(id).name);
    }
}
