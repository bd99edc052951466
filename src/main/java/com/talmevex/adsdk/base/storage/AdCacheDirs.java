/*
 * Builds the SDK's on-disk cache paths under the app's private files directory: a root folder
 * named talmevex_ad, with icon and image folders under it and a video folder that holds files and
 * thumb folders. Only getRootDir touches the disk. It works out the root once into the static
 * cacheRoot and creates that folder, while every other getter only joins names onto that string,
 * so the subfolders are not created here. Example: with files dir /data/x/files, getThumbDir gives
 * /data/x/files/talmevex_ad/video/thumb.
 */
package com.talmevex.adsdk.base.storage;

import android.content.Context;
import android.text.TextUtils;

import app.view.ViewUtils;

import com.talmevex.adsdk.base.common.thread.TaskExecutor;
import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.io.File;

public final class AdCacheDirs {
    /**
     * Empty until getRootDir runs with a non-null context; a call with a null context leaves it
     * empty, so a later call computes it again.
     */
    public static String cacheRoot = "";

    public static String getRootDir(Context context) {
        // Reuse the cached path without touching the disk when the executor reports so
        if (TaskExecutor.isMainThread() && !StringUtils.isEmpty((CharSequence) cacheRoot)) {
            return cacheRoot;
        }
        if (StringUtils.isEmpty((CharSequence) cacheRoot)) {
            cacheRoot = context == null ? "" : ViewUtils.appendTwo(new StringBuilder().append(context.getFilesDir()), File.separator, "talmevex_ad");
        }
        // Off the main thread, or on first use, the folder is checked and created; the result of
        // mkdirs is ignored, so the path is returned even if creation fails.
        File dir = new File(cacheRoot);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return cacheRoot;
    }

    private static String getVideoDir(Context context) {
        return ViewUtils.appendTwo(new StringBuilder().append(getRootDir(context)), File.separator, "video");
    }

    public static String getFilesDir(Context context) {
        return ViewUtils.appendTwo(new StringBuilder().append(getVideoDir(context)), File.separator, "files");
    }

    public static String getIconDir(Context context) {
        return ViewUtils.appendTwo(new StringBuilder().append(getRootDir(context)), File.separator, "icon");
    }

    public static String getThumbDir(Context context) {
        return ViewUtils.appendTwo(new StringBuilder().append(getVideoDir(context)), File.separator, "thumb");
    }

    public static String getImageDir(Context context) {
        return ViewUtils.appendTwo(new StringBuilder().append(getRootDir(context)), File.separator, "image");
    }

    public static String getThumbFileUrl(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return ViewUtils.appendTwo(new StringBuilder("file://").append(getThumbDir(context)), File.separator, fileName);
    }

    /**
     * True only when the path string equals the files folder path exactly; a file inside that
     * folder, or the folder with a trailing separator, gives false.
     */
    public static boolean isInFilesDir(Context context, String filePath) {
        return filePath != null && filePath.equals(getFilesDir(context));
    }
}
