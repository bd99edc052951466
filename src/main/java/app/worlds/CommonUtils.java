package app.worlds;

import br.com.gamemods.nbtmanipulator.NbtIO;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** Shared world helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Reads a level.dat (the 8-byte header, then little-endian NBT) into plain values: numbers, strings, lists of
     * them and maps for compounds.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> readNbt(InputStream in) throws IOException {
        return (Map<String, Object>) NbtIO.readNbtFile(in, true, true).getCompound().toJava();
    }
}
