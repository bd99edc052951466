package cache;

import com.google.android.gms.internal.ads.sb0;

import java.io.File;

/** Stand-in for the image library's disk cache storage under a renamed name (its fields are private there): its root and
 * version folders, its clock, and the name parts of a cache file. */
public class BitmapPool {
    public Object rootDirectory;
    public Object versionDirectory;
    public Object clock;

    /** A cache file's resource id and type (".cnt" content, ".tmp" being written), or null for another file. */
    public static sb0 fileInfoFor(BitmapPool storage, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot <= 0) return null;
        String type = name.substring(dot);
        if (!type.equals(".cnt") && !type.equals(".tmp")) return null;
        return new sb0(name.substring(0, dot), type.intern());
    }
}
