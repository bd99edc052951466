package app.worlds;

import java.io.File;
import java.io.FilenameFilter;

/** Stand-in for the crash reporter's session file filter under the name the tree uses (not in the tree): files whose name starts with the session file prefix. */
public class RenderFrame implements FilenameFilter {
    public final String prefix;

    public RenderFrame(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
