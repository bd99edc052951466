package com.ysocorp.ysonetwork.device.metricsCollectors;

/** Stand-in for the YSO Network SDK's CPU metrics collector (not served, not rebuilt): its file filter names a per-CPU folder of sysfs. */
public class YNCpuMetricsCollector {
    public static boolean a(java.io.File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
