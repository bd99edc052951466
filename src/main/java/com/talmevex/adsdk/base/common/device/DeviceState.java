/*
 * Keeps device and locale state in static fields. A screen state is updated by an intent callback
 * that the first addListener call registers with EventReceiver. A display state is updated by a
 * DisplayManager callback that registerDisplayListener installs once. SIM operator and country
 * values are read lazily from TelephonyManager and cached until resetSimInfo. The remaining
 * methods are stateless queries over Activity, Resources, KeyguardManager and PowerManager. Screen
 * listeners sit in a copy-on-write list and are called from the intent callback when the screen
 * state changes or a USER_PRESENT intent arrives.
 */
package com.talmevex.adsdk.base.common.device;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;

import com.talmevex.adsdk.base.common.receiver.EventReceiver;
import com.talmevex.adsdk.base.common.receiver.ScreenListener;
import com.talmevex.adsdk.base.common.utils.AppInfoUtil;
import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceState {
    public interface ScreenStateListener {
        void onScreenStateChanged(int screenState);
    }

    /**
     * Entries are deduplicated by addListener and never removed here. Because the list is
     * copy-on-write, the loop in screenReceiver walks a snapshot, so a listener added during
     * dispatch is first called on the next event.
     */
    private static final List<ScreenStateListener> listeners = new CopyOnWriteArrayList<ScreenStateListener>();
    /**
     * Guards the one-time hand-off of screenReceiver to EventReceiver, and is only read and
     * written inside the synchronized addListener.
     */
    private static boolean receiverRegistered = false;

    /**
     * Holds 0 until the first screen intent, then 1 for on or user present and 2 for off; nothing
     * here sets it back to 0.
     */
    private static int screenState = 0;
    /**
     * For this field and simCountryIso, "-1" marks not yet read. After the first read the field
     * holds the result, which is "" when the permission is missing or the lookup throws.
     */
    private static String simOperatorName = "-1";
    private static String simCountryIso = "-1";
    /**
     * Raw Display state of display 0 from the change callback. It starts at 0, which is not
     * Display.STATE_ON, so isDisplayOn stays false until the first onDisplayChanged.
     */
    private static int displayState = 0;
    private static final AtomicBoolean displayListenerRegistered = new AtomicBoolean(false);

    private static long lastUpdateTime = 0;

    public static int getDisplayOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = activity.getResources().getConfiguration().orientation;

        // Kept when the configuration orientation is neither portrait (1) nor landscape (2), for
        // example undefined.
        int hintOrientation = 9;

        // Combines the coarse orientation with the rotation to tell the reversed variants apart.
        // Portrait at rotation 1 or 2 gives 9, other portrait rotations give 1; landscape at
        // rotation 2 or 3 gives 8, landscape at 0 or 1 gives 0. For example, a landscape activity
        // at rotation 3 returns 8.
        if (1 == orientation) {
            if (rotation == 1 || rotation == 2) {
                hintOrientation = 9;
            } else {
                hintOrientation = 1;
            }
        } else if (2 == orientation) {
            if (rotation == 2 || rotation == 3) {
                hintOrientation = 8;
            } else {
                hintOrientation = 0;
            }
        }
        return hintOrientation;
    }

    /**
     * Registered with EventReceiver by the first addListener call; an intent with an empty action
     * is ignored.
     */
    private static final ScreenListener screenReceiver = new ScreenListener() {
        @Override
        public void onEvent(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }

            // Captured before the update so the change test below compares against the previous
            // value.
            int oldState = getScreenState();

            // SCREEN_ON and USER_PRESENT both map to 1; any other action returns without touching
            // state or listeners.
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                case Intent.ACTION_USER_PRESENT:
                    setScreenState(1);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    setScreenState(2);
                    break;
                default:
                    return;
            }

            boolean stateChanged = oldState != getScreenState();
            boolean isUserPresent = Intent.ACTION_USER_PRESENT.equals(action);

            // USER_PRESENT notifies even without a state change, so a screen-on followed by an
            // unlock calls every listener twice, with 1 each time.
            if (stateChanged || isUserPresent) {
                List<? extends ScreenStateListener> listenerList = getListeners();

                for (ScreenStateListener listener : listenerList) {
                    listener.onScreenStateChanged(getScreenState());
                }
            }
        }
    };

    /**
     * isDisplayEnabled returns true, so the result depends only on the last state seen for display
     * 0.
     */
    public static boolean isDisplayOn() {
        return isDisplayEnabled() && displayState == Display.STATE_ON;
    }

    public static boolean isKeyguardUnlocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        // A missing KeyguardManager counts as unlocked.
        if (keyguardManager == null) {
            return true;
        }
        return !keyguardManager.isKeyguardLocked();
    }

    private static boolean isDisplayEnabled() {
        return true;
    }

    public static String getLanguage(Context context) {
        String defaultLanguage = Locale.US.getLanguage();

        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                Locale locale = configuration.locale;
                if (locale != null) {
                    String language = locale.getLanguage();

                    // Turns the legacy ISO 639 codes iw, in and ji that Locale can report into he,
                    // id and yi; other codes pass through. A null context, resources or locale
                    // gives "en" from Locale.US.
                    if (language.equals("iw")) {
                        return "he";
                    } else if (language.equals("in")) {
                        return "id";
                    } else {
                        return language.equals("ji") ? "yi" : language;
                    }
                }
            }
        }
        return defaultLanguage;
    }

    public static String getCountry(Context context) {
        String defaultCountry = "zz";

        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                Locale locale = configuration.locale;
                if (locale != null) {
                    // A locale without a region yields "", so "zz" comes back only for a null
                    // context, resources or locale.
                    return locale.getCountry();
                }
            }
        }
        return defaultCountry;
    }

    public static String getSimOperatorName2(Context context) {
        if (context == null) {
            return "";
        }

        if ("-1".equals(simOperatorName)) {
            // The marker is replaced before the permission check, so a denied permission or a
            // failed lookup caches "" and later calls return it without asking again until
            // resetSimInfo. A null context returns "" without touching the cache.
            simOperatorName = "";
            boolean hasContactPerm = AppInfoUtil.hasPermission(context, "android.permission.READ_PHONE_STATE");

            if (!hasContactPerm) {
                return simOperatorName;
            }

            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                simOperatorName = telephonyManager.getSimOperatorName();
            } catch (Exception ignoredException) {
                //ignored
            }
        }

        return simOperatorName;
    }

    /**
     * Adds the listener only for a non-null context, and skips one already present by equals. The
     * first such call also hands screenReceiver to EventReceiver with that context, and later
     * calls reuse that registration whatever context they pass.
     */
    public static synchronized void addListener(Context context, ScreenStateListener screenStateListener) {
        if (context != null) {
            if (!listeners.contains(screenStateListener)) {
                listeners.add(screenStateListener);
            }
            if (!receiverRegistered) {
                EventReceiver.getInstance().addListener(context, screenReceiver);

                receiverRegistered = true;
            }
        }
    }

    public static String getSimCountryIso(Context context) {
        if (context == null) {
            return "";
        }
        if (!"-1".equals(simCountryIso)) {
            return simCountryIso;
        }
        // As in getSimOperatorName2, clearing the marker first caches "" when the permission is
        // missing or the lookup throws.
        simCountryIso = "";
        if (!AppInfoUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return simCountryIso;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String networkISO = telephonyManager.getNetworkCountryIso();

            simCountryIso = networkISO;

            // The SIM country is used only when the network country is empty.
            if (TextUtils.isEmpty(networkISO)) {
                simCountryIso = telephonyManager.getSimCountryIso();
            }
        } catch (Exception ignoredException) {
            //ignored
        }
        return simCountryIso;
    }

    public static int getScreenState() {
        return screenState;
    }

    public static void registerDisplayListener(Context context) {
        // getAndSet lets only the first call with a non-null context go on to register a listener;
        // every later call does nothing.
        if (context != null && !displayListenerRegistered.getAndSet(true)) {
            if (context == null) {
                return;
            }
            if (!isDisplayEnabled()) {
                return;
            }

            DisplayManager displayManager = (DisplayManager) context.getSystemService("display");

            final DisplayManager manager = displayManager;
            manager.registerDisplayListener(new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                }

                @Override
                public void onDisplayChanged(int displayId) {
                    // only the default display is tracked
                    if (displayId != 0) {
                        return;
                    }

                    // Any failure, such as a null Display for the id, leaves the previous
                    // displayState in place.
                    try {
                        Display display = manager.getDisplay(displayId);
                        int state = display.getState();

                        setDisplayState(state);
                    } catch (Throwable ignored) {
                        //ignored
                    }
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                }
            }, null);
        }
    }

    /**
     * Short-circuits: a non-interactive device or a null context returns false without consulting
     * the keyguard.
     */
    public static boolean isInteractiveAndUnlocked(Context context) {
        if (!isInteractive(context)) {
            return false;
        }
        return isKeyguardUnlocked(context);
    }

    /**
     * Restores the "-1" markers so the next getter calls read TelephonyManager again, permission
     * check included.
     */
    public static void resetSimInfo() {
        simOperatorName = "-1";
        simCountryIso = "-1";
    }

    public static boolean isUnityPresent(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Only tests whether the Unity player class can be loaded, and Class.forName also
            // initializes it; the context is just null-checked.
            Class.forName("com.unity3d.player.UnityPlayer");
            return true;
        } catch (Throwable ignored) {
            //ignored
        }
        return false;
    }

    public static int setDisplayState(int state) {
        displayState = state;
        return state;
    }

    public static boolean isInteractive(Context context) {
        // A null context gives false, but a missing PowerManager gives true.
        if (context == null) {
            return false;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        if (powerManager == null) {
            return true;
        }

        return powerManager.isInteractive();
    }

    public static int setScreenState(int state) {
        screenState = state;
        return state;
    }

    /**
     * Returns the live list itself, raw-typed, so callers can change it. screenReceiver assigns it
     * unchecked to a list of ScreenStateListener.
     */
    public static List getListeners() {
        return listeners;
    }
}
