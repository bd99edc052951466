/*
 * Picks the app that should receive an exported building add-on and reports it as a
 * GameCompatibility with an integer status. findBestAddon asks the PackageManager in three passes:
 * the fixed Minecraft package ids, graded by compareToMinVersion and by whether the package
 * handles a view intent for an .mcaddon probe; then the fixed build-app ids; then any other app
 * that handles the probe, is labelled minecraft and reports a 1.x version at or above the minimum.
 * A supported Minecraft candidate returns at once. Otherwise a third-pass match beats the best
 * Minecraft candidate, which beats a build app, and status 7 means nothing was found.
 */
package com.talderex.isometricviewer.addon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import model.GameCompatibility;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AddonLocator {
    /**
     * Searched in this order; a later id replaces an earlier unsupported result only when its
     * status ranks strictly higher.
     */
    public static final String[] MINECRAFT_PACKAGE_IDS = {
            "com.mojang.minecraftpe",
            "com.mojang.minecraftedu",
            "com.mojang.minecraftedu_preview"
    };

    /**
     * Only the first of these that is installed is used, and it gets status 6 whatever its
     * version.
     */
    public static final String[] BUILD_APP_PACKAGE_IDS = {
            "com.craftsman.go",
            "com.mmircil.cnb2",
            "com.build.vip.realm.city",
            "com.craft.earth.loki.master"
    };

    public static final Pattern VERSION_PATTERN = Pattern.compile("^(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?.*");

    /**
     * Exceptions from package lookups and probes are caught, so a missing or broken package only
     * lowers the result instead of aborting the search.
     */
    public static GameCompatibility findBestAddon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        GameCompatibility minecraftAddon = null;

        for (String packageId : MINECRAFT_PACKAGE_IDS) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, which the
                // outer catch skips without recording a candidate.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    // Stays false if the probe throws, so a failed probe counts the same as no
                    // matching handler.
                    boolean definitelyInstalled = false;
                    try {
                        // Probe whether the package can open an .mcaddon file
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .addCategory(Intent.CATEGORY_DEFAULT)
                                .setDataAndType(Uri.parse("content://com.talderex.addon-probe/building.mcaddon"), "application/octet-stream");
                        if (packageId != null) {
                            intent.setPackage(packageId);
                        }
                        // resolveActivity only matches intent filters against the URI and type, so
                        // the probe content never has to exist; setPackage limits the match to
                        // this one package.
                        definitelyInstalled = intent.resolveActivity(packageManager) != null;
                    } catch (RuntimeException ignored) {
                    }

                    // Examples: "1.21.100" gives 1, "1.20.5" gives -1, and a null or non-numeric
                    // name gives Integer.MIN_VALUE.
                    int compareResult = compareToMinVersion(packageInfo.versionName);
                    int addonState;

                    // Status 4 for an unreadable version and 3 for one below 1.21.90; a version at
                    // or above the minimum gets 1 for the classic package or any package that
                    // passed the probe, else 5.
                    if (compareResult == Integer.MIN_VALUE) {
                        addonState = 4;
                    } else if (compareResult < 0) {
                        addonState = 3;
                    } else {
                        boolean isClassicMinecraft = "com.mojang.minecraftpe".equals(packageId);
                        addonState = (isClassicMinecraft || definitelyInstalled) ? 1 : 5;
                    }

                    GameCompatibility candidate = new GameCompatibility(addonState, packageId, packageInfo.versionName, definitelyInstalled);
                    // A supported candidate ends the whole search here, so neither the build apps
                    // nor the intent query are consulted.
                    if (candidate.isSupported()) {
                        return candidate;
                    }

                    if (minecraftAddon != null) {
                        // Keep the candidate whose status ranks higher
                        int candidateIndex = addonState - 1;
                        // Scores map status 3 to 3, 4 to 2, 5 to 1 and every other status to 0;
                        // only a strictly higher score replaces the kept candidate, so ties keep
                        // the earlier package id. E.g. a kept status 5 (score 1) is replaced by a
                        // later status 3 (score 3).
                        int candidateScore = candidateIndex == 2 ? 3 : candidateIndex == 3 ? 2 : candidateIndex == 4 ? 1 : 0;
                        int minecraftIndex = minecraftAddon.status - 1;
                        int minecraftScore = minecraftIndex == 2 ? 3 : minecraftIndex == 3 ? 2 : minecraftIndex == 4 ? 1 : 0;
                        if (candidateScore > minecraftScore) {
                            minecraftAddon = candidate;
                        }
                    } else {
                        minecraftAddon = candidate;
                    }
                }
            } catch (PackageManager.NameNotFoundException missingPackage) {
            } catch (RuntimeException runtimeError) {
                // A runtime failure while examining the package records it as status 4, the same
                // rank as an unreadable version, scored 2 below.
                GameCompatibility errorCandidate = new GameCompatibility(4, packageId, null, false);
                if (minecraftAddon != null) {
                    int errorIndex = 4 - 1;
                    int errorScore = errorIndex == 2 ? 3 : errorIndex == 3 ? 2 : errorIndex == 4 ? 1 : 0;
                    int minecraftIndex = minecraftAddon.status - 1;
                    int minecraftScore = minecraftIndex == 2 ? 3 : minecraftIndex == 3 ? 2 : minecraftIndex == 4 ? 1 : 0;
                    if (errorScore > minecraftScore) {
                        minecraftAddon = errorCandidate;
                    }
                } else {
                    minecraftAddon = errorCandidate;
                }
            }
        }

        GameCompatibility buildAppAddon = null;
        for (String packageId : BUILD_APP_PACKAGE_IDS) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;
                    boolean definitelyInstalled = false;

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .addCategory(Intent.CATEGORY_DEFAULT)
                                .setDataAndType(Uri.parse("content://com.talderex.addon-probe/building.mcaddon"), "application/octet-stream");
                        if (packageId != null) {
                            intent.setPackage(packageId);
                        }
                        definitelyInstalled = intent.resolveActivity(packageManager) != null;
                    } catch (RuntimeException ignored) {
                    }

                    // The first installed build app wins through the break; lookup failures of any
                    // kind just move on to the next id.
                    buildAppAddon = new GameCompatibility(6, packageId, versionName, definitelyInstalled);
                    break;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (RuntimeException ignored) {
            }
        }

        GameCompatibility resolvedCandidate = null;
        try {
            // MATCH_DEFAULT_ONLY limits results to activities declaring the default category,
            // matching the probe intent used above.
            List<ResolveInfo> results = packageManager.queryIntentActivities(
                    new Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setDataAndType(Uri.parse("content://com.talderex.addon-probe/building.mcaddon"), "application/octet-stream"),
                    PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : results) {
                if (resolveInfo == null || resolveInfo.activityInfo == null) {
                    continue;
                }

                String packageId = resolveInfo.activityInfo.packageName;
                if (packageId == null) {
                    continue;
                }

                // Packages already graded by the first two loops are skipped, so they cannot come
                // back with status 2.
                boolean isMinecraft = false;
                for (String candidate : MINECRAFT_PACKAGE_IDS) {
                    if (candidate.equals(packageId)) {
                        isMinecraft = true;
                        break;
                    }
                }
                if (isMinecraft) {
                    continue;
                }

                boolean isBuildApp = false;
                for (String candidate : BUILD_APP_PACKAGE_IDS) {
                    if (candidate.equals(packageId)) {
                        isBuildApp = true;
                        break;
                    }
                }
                if (isBuildApp) {
                    continue;
                }

                PackageItemInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
                // The label is lower-cased with Locale.US so the "minecraft" match does not depend
                // on the device locale.
                CharSequence label = applicationInfo == null ? null : applicationInfo.loadLabel(packageManager);

                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException ignored) {
                    continue;
                }

                String versionName = packageInfo == null ? null : packageInfo.versionName;
                // Accept other launchers labelled "minecraft" with a supported 1.x version
                if (label != null && label.toString().toLowerCase(Locale.US).contains("minecraft") && versionName != null) {
                    Matcher matcher = VERSION_PATTERN.matcher(versionName.trim());
                    if (!matcher.matches()) {
                        continue;
                    }
                    try {
                        // Requires major version exactly 1 and a version at or above 1.21.90, so
                        // "2.0" is rejected here although compareToMinVersion returns 1 for it;
                        // the first match ends the scan. An over-long first number makes parseInt
                        // throw, which is caught and skips the app.
                        if (Integer.parseInt(matcher.group(1)) == 1 && compareToMinVersion(versionName) >= 0) {
                            resolvedCandidate = new GameCompatibility(2, packageId, versionName, true);
                            break;
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }

        // Order after the loops: an intent-query match, then the best Minecraft candidate, then a
        // build app, then status 7 with no package.
        if (resolvedCandidate != null) {
            return resolvedCandidate;
        }
        if (minecraftAddon != null) {
            return minecraftAddon;
        }
        if (buildAppAddon != null) {
            return buildAppAddon;
        }
        return new GameCompatibility(7, null, null, false);
    }

    // Compares a version string against 1.21.90; Integer.MIN_VALUE when it cannot be parsed
    public static int compareToMinVersion(String versionString) {
        // Results are sign values, not distances: -1, 0 or 1 when the version parses.
        if (versionString == null) {
            return Integer.MIN_VALUE;
        }

        Matcher matcher = VERSION_PATTERN.matcher(versionString.trim());
        if (!matcher.matches()) {
            return Integer.MIN_VALUE;
        }

        int[] actualParts = new int[3];
        // Parts compare left to right and return at the first difference, and a missing group
        // counts as 0: "1.21" becomes 1.21.0 and gives -1, while "2" gives 1 after the first part
        // without parsing the rest.
        for (int index = 0; index < 3; index++) {
            try {
                String group = matcher.group(index + 1);
                // A group too large for an int, e.g. "99999999999", makes the whole version
                // unreadable, but only if every earlier part matched.
                actualParts[index] = group == null ? 0 : Integer.parseInt(group);
            } catch (NumberFormatException ignored) {
                return Integer.MIN_VALUE;
            }

            int expected = new int[]{1, 21, 90}[index];
            if (actualParts[index] < expected) {
                return -1;
            }
            if (actualParts[index] > expected) {
                return 1;
            }
        }
        // All three parts equal 1, 21 and 90, whatever text follows them.
        return 0;
    }
}
