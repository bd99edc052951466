/*
 * Acts as a java.io.FileFilter whose accept decision comes from a static predicate: vd_2.a for
 * code 0 and YNCpuMetricsCollector.a for any other code. It keeps no target object, only the code.
 */
package app.dispatch7;

import com.inmobi.media.vd_2;
import com.ysocorp.ysonetwork.device.metricsCollectors.YNCpuMetricsCollector;

import java.io.File;
import java.io.FileFilter;

public final class CpuFileFilter implements FileFilter {
    public final int type;

    public CpuFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted;
        switch (this.type) {
            case 0:
                accepted = vd_2.a(file);
                break;
            case 1:
            default:
                accepted = YNCpuMetricsCollector.a(file);
                break;
        }
        return accepted;
    }
}
