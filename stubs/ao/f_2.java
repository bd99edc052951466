package ao;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (the in-tree exchange SDK's tracking manager, not in the tree; the ad networks are not rebuilt): j the manager, k reports
 * tracking URLs, which it keeps since no ad server is reached. */
public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    public final List<String> reported = new ArrayList<>();

    private f_2() {}

    public static f_2 j() { return INSTANCE; }

    public static void k(List<String> urls) {
        synchronized (INSTANCE.reported) {
            INSTANCE.reported.addAll(urls);
        }
    }
}
