/*
 * Holds one concurrent map whose initial capacity depends on the constructor argument: 16 for kind
 * 1, the map's default for any other value.
 */
package app.worlds;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapHolder {
    public final ConcurrentHashMap entries;

    public ConcurrentMapHolder(int kind) {
        switch (kind) {
            case 1:
                entries = new ConcurrentHashMap(16);
                return;
            default:
                entries = new ConcurrentHashMap();
        }
    }
}
