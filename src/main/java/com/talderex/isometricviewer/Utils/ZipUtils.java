/*
 * Calls start on the caller's thread, then zips on that thread or on a new thread named "zip". An
 * IOException is logged, not thrown, and end is still called. The archive is always opened, and
 * any partial archive is kept.
 */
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
 * Zips a file, or a folder with what is inside it, into one archive, telling a listener when it starts and
 * when it is done; in the background when asked, so end() then comes on that thread.
 */
public final class ZipUtils
{
    public interface ZipListener
    {
        void start();

        void end();
    }

    private ZipUtils()
    {
    }

    public static void zip(String sourcePath, String zipPath, boolean inBackground, ZipListener listener)
    {
        listener.start();
        Runnable work = () -> {
            try
            {
                // The thrown IOException is caught below, so a failed zip still reaches end.
                zip(new File(sourcePath), new File(zipPath));
            }
            catch (IOException e)
            {
                Log.e("ZipUtils", "cannot zip " + sourcePath, e);
            }
            listener.end();
        };
        if (inBackground)
        {
            new Thread(work, "zip").start();
        }
        else
        {
            work.run();
        }
    }

    public static void zip(File source, File zipFile) throws IOException
    {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile)))
        {
            // Entry names start at the source's own name, so a folder "world" holding "db/CURRENT"
            // gives "world/db/CURRENT".
            add(out, source, source.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException
    {
        // For a folder listFiles is non-null, so its children are added under the folder's name;
        // an empty folder gives no entry.
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                add(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file))
        {
            byte[] buffer = new byte[8192];
            int n;
            // The copy stops when read returns 0 or -1, in chunks of at most 8192 bytes.
            while ((n = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, n);
            }
        }
        // Closed after the file's stream, which try-with-resources closes even when a read fails.
        out.closeEntry();
    }
}
