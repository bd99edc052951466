/*
 * Runs the program's launch path as a user would and records it: the splash activity starts, a
 * showing consent dialog is answered from the consent system property, and then each activity
 * started by the current screen is built in turn until a screen starts nothing. Each screen is
 * drawn into a numbered PNG under target/start, and Robolectric's log goes to log.txt there, with
 * a line for each step. The local catalog server runs for the whole walk and is stopped in
 * finally, even if a screen throws.
 */
package com.talderex.buildingsformcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start under Robolectric (README: "Start the program"): the launcher, the consent dialog
 * answered as -Dconsent says (personalized, the default, or non-personalized), then each screen the
 * program opens after it. Writes a PNG of every screen and the log to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    private final File out = new File("target/start");
    /**
     * Counts saved screens so the file names sort in the order they were taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        // the catalog's API and CDN: the stand-in server on this machine (catalog.baseUrl)
        catalogserver.CatalogServer catalog = catalogserver.CatalogServer.start();
        // Autoflush true keeps log.txt complete up to the point where a screen fails.
        try (PrintStream log = new PrintStream(new FileOutputStream(new File(out, "log.txt")), true)) {
            ShadowLog.stream = log;
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle();
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                save(dialog.getWindow().getDecorView(), "ConsentDialog");
                // Any value other than non-personalized, including no property at all, answers
                // personalized.
                boolean personalized = !"non-personalized".equals(System.getProperty("consent"));
                log.println("start: consent " + (personalized ? "personalized" : "non-personalized"));
                ((AlertDialog) dialog).getButton(personalized ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                idle();
            }
            // Each round builds the started activity from its own intent, so the walk follows
            // whatever the current screen launches; it ends when the latest screen has started
            // nothing.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                    next = shadowOf(activity).getNextStartedActivity()) {
                log.println("start: " + activity.getClass().getSimpleName() + " opens " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
                idle();
                save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            }
            log.println("start: ends in " + activity.getClass().getName());
            System.out.println("start: ends in " + activity.getClass().getName() + "; screens and log in " + out);
        } finally {
            catalog.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(View view, String name) throws IOException {
        // A view that has not been laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Incrementing shot before formatting makes the first file 01-SplashActivity.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
