package com.applovin.shadow.okio;

import app.staging.WorldStagingStore;

import com.talderex.isometricviewer.engine.FileOps;

import java.io.File;
import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * World swap steps by kind. 15 and 16 make a world or a database durable; 17 checks that a copy is a whole world
 * (with level.dat) or a whole LevelDB database. e() and f() read a folder's own attributes, not a link's target.
 */
public final class a_2 implements WorldStagingStore.Op, androidx.core.view.OnApplyWindowInsetsListener {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public static Class<BasicFileAttributes> e() {
        return BasicFileAttributes.class;
    }

    /** catalog (pager.MultiTypeHolder): a state that must not happen, told with its parts. */
    public static void j(String first, Object second, String third, Object fourth) {
        throw new IllegalStateException(first + second + third + fourth);
    }

    public static LinkOption[] f() {
        return new LinkOption[]{LinkOption.NOFOLLOW_LINKS};
    }

    public void n(File file) throws IOException {
        if (kind == 17) {
            if (new File(file, "level.dat").exists()) FileOps.verifyWorldDirectory(file);
            else FileOps.verifyLevelDb(file);
        } else {
            sync(file);
        }
    }

    /** 14: the native ad dialog's content keeps clear of the system bars. */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void apply(File file) throws IOException {
        n(file);
    }

    private static void sync(File file) throws IOException {
        File[] children = file.listFiles();
        if (children == null) {
            FileOps.syncFile(file);
            return;
        }
        for (File child : children) sync(child);
    }
}
