package worlds;

import java.io.File;
import java.io.FileFilter;

/** Files of a world's db/ folder: kind 0 its MANIFEST files, kind 1 the files that hold its data (tables and logs). */
public final class WorldFileFilter implements FileFilter {
    public final int kind;

    public WorldFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        if (!file.isFile()) return false;
        if (kind == 0) return name.startsWith("MANIFEST-");
        return name.endsWith(".ldb") || name.endsWith(".log") || name.endsWith(".sst");
    }
}
