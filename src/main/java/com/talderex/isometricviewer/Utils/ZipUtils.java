package com.talderex.isometricviewer.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a building's files into a zip for upload.
 */
public final class ZipUtils {

    public interface ZipListener {
        /** Called on the caller's thread before packing. */
        void start();

        /** Called once the zip is written, on the packing thread. */
        void end();
    }

    private ZipUtils() {
    }

    /**
     * Packs a file, or a folder with everything in it, into the destination zip. In the background
     * a failure is logged and end is not called; otherwise it is thrown.
     */
    public static void zip(String source, String destination, boolean inBackground, ZipListener listener) throws IOException {
        listener.start();
        if (!inBackground) {
            write(new File(source), new File(destination));
            listener.end();
            return;
        }
        new Thread(() -> {
            try {
                write(new File(source), new File(destination));
                listener.end();
            } catch (IOException e) {
                Log.e("tester", "zip " + source + ": " + e.getMessage());
            }
        }, "zip").start();
    }

    private static void write(File source, File destination) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destination))) {
            add(out, source, source.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) add(out, child, name + "/" + child.getName());
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        out.closeEntry();
    }
}
