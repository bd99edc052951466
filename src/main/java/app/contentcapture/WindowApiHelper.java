/*
 * Gathers thin wrappers over platform calls from several API levels, most of which do no version
 * check of their own, plus one method with real logic. applyWindowInsetsMargins reads
 * display-cutout safe insets and system-bar insets and adds them side by side. It then grows the
 * view's margins only on the sides the view is anchored to, judged by FrameLayout gravity or
 * RelativeLayout parent-alignment rules. Four-int AnalyticsBundles objects carry the insets in
 * top, right, bottom, left order.
 */
package app.contentcapture;

import app.dispatch6.ErrorReporter;

import task.AnalyticsBundles;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import graphics.PathWrapper;

public abstract class WindowApiHelper {
    /**
     * quickReject returns true when the shape lies wholly outside the current clip, so callers can
     * skip drawing it.
     */
    public static boolean isQuickRejectPath(Canvas canvas, Path path) {
        return canvas.quickReject(path);
    }

    public static boolean isQuickRejectRectF(Canvas canvas, RectF rectF) {
        return canvas.quickReject(rectF);
    }

    public static boolean isQuickRejectRect(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.quickReject(left, top, right, bottom);
    }

    public static Insets readWaterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }

    public static void readSdkExtensionVersion(int ver) {
        SdkExtensions.getExtensionVersion(ver);
    }

    public static CharSequence readStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static void markViewImportant(View view) {
        // Passes 1, View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, so the view is reported to content
        // capture.
        view.setImportantForContentCapture(1);
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static void applyWindowInsetsMargins(View view, Activity activity) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // Both start at zero, so a missing source adds nothing to the margins.
        AnalyticsBundles navbarInsets = new AnalyticsBundles(0, 0, 0, 0);
        AnalyticsBundles dcInsets = new AnalyticsBundles(0, 0, 0, 0);

        if (Build.VERSION.SDK_INT >= 28) {
            // Handle display notch
            DisplayCutout cutout = null;
            // API 30+ reads the cutout from the activity's own display and API 29 from the window
            // manager's default display. API 28 reads it from the decor view's root insets, which
            // are null until the view is attached to a window.
            if (Build.VERSION.SDK_INT >= 30) {
                Display mDisplay = activity.getDisplay();
                cutout = mDisplay.getCutout();

            } else if (Build.VERSION.SDK_INT >= 29){
                WindowManager windowManager = activity.getWindowManager();
                Display defaultDisplay = windowManager.getDefaultDisplay();
                cutout = defaultDisplay.getCutout();

            } else {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) cutout = rootWindowInsets.getDisplayCutout();
            }

            if (cutout != null) {
                dcInsets = new AnalyticsBundles(cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom(), cutout.getSafeInsetLeft());
            }

        }

        // Navigation bar insets
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();

        // With no root insets, for example before attachment, navbarInsets stays zero and only the
        // cutout part is applied.
        if (rootWindowInsets != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                Insets insets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars());
                navbarInsets = new AnalyticsBundles(insets.top, insets.right, insets.bottom, insets.left);

            } else {
                // Stable insets cover all system bars, so below API 30 the top value also includes
                // the status bar height.
                navbarInsets = new AnalyticsBundles(
                        rootWindowInsets.getStableInsetTop(),
                        rootWindowInsets.getStableInsetRight(),
                        rootWindowInsets.getStableInsetBottom(),
                        rootWindowInsets.getStableInsetLeft()
                );
            }
        }

        // Example: a 48 px bottom navigation bar and no bottom cutout give bottom = 48.
        int top = navbarInsets.top + dcInsets.top;
        int right = navbarInsets.right + dcInsets.right;
        int bottom = navbarInsets.bottom + dcInsets.bottom;
        int left = navbarInsets.left + dcInsets.left;

        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) lp;

            int gravity = lp2.gravity;

            // The masks are Gravity TOP (48), BOTTOM (80), RIGHT (5) and LEFT (3). FILL (0x77)
            // passes all four checks, END (0x800005) passes the RIGHT check, and CENTER_VERTICAL
            // (16) passes neither vertical check. Margins are added to rather than replaced, so
            // each call adds the insets again.
            if ((gravity & 48) == 48) {
                lp2.topMargin += top;
            }
            if ((gravity & 80) == 80) {
                lp2.bottomMargin += bottom;
            }

            if ((gravity & 5) == 5) {
                lp2.rightMargin += right;
            }
            if ((gravity & 3) == 3) {
                lp2.leftMargin += left;
            }

            view.setLayoutParams(lp2);

        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) lp;

            if (lp2.getRule(RelativeLayout.ALIGN_PARENT_TOP) == RelativeLayout.TRUE) {
                lp2.topMargin += top;
            }
            if (lp2.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) == RelativeLayout.TRUE) {
                lp2.bottomMargin += bottom;
            }

            // END and START are treated as right and left without checking the layout direction.
            if (lp2.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) == RelativeLayout.TRUE
                    || lp2.getRule(RelativeLayout.ALIGN_PARENT_END) == RelativeLayout.TRUE) {
                lp2.rightMargin += right;
            }
            if (lp2.getRule(RelativeLayout.ALIGN_PARENT_LEFT) == RelativeLayout.TRUE
                    || lp2.getRule(RelativeLayout.ALIGN_PARENT_START) == RelativeLayout.TRUE) {
                lp2.leftMargin += left;
            }

            view.setLayoutParams(lp2);

        } else {
            // Other LayoutParams types keep their margins, and only a message string is passed on.
            com.velvovik.adapters.exchange.a_2.a("zv", "Can't set insets, unsupported LayoutParams type.");
        }
    }

    public static void setFitsSystemWindowsCompat(Window window, boolean flag) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (flag) {
            // 0x100 is View.SYSTEM_UI_FLAG_LAYOUT_STABLE. It is cleared when the decor should fit
            // system windows and set otherwise, and the API 30 setDecorFitsSystemWindows call then
            // receives the same flag.
            systemUiVisibility &= ~0x100;
        } else {
            systemUiVisibility |= 0x100;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
        window.setDecorFitsSystemWindows(flag);

    }

    public static void setDecorFitsSystemWindows(Window window, boolean flag) {
        window.setDecorFitsSystemWindows(flag);
    }

    public static void setOutlinePath(Outline outline, PathWrapper path) {
        // The parameter is already typed as PathWrapper, so this check fails only for null, which
        // goes to ErrorReporter instead of the Outline.
        if (path instanceof PathWrapper) {
            outline.setPath(path.path);
            return;
        }

        ErrorReporter.report("Unable to obtain android.graphics.Path");
    }

    public static void setStateDescriptionCompat(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }
}
