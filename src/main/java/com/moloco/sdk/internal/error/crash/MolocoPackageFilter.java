package com.moloco.sdk.internal.error.crash;



import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class MolocoPackageFilter {

    /**
     * Returns true on the first prefix the class name starts with. An empty prefix list always gives false.
     */
    public static boolean isMolocoClass(String className) {
        List list = molocoPackagePrefixes;
        // A List is always a Collection, so this check only skips the loop when the list is empty.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (kotlin.text.StringsKt.startsWith(className, (String) it.next(), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final List molocoPackagePrefixes = kotlin.collections.CollectionsKt.listOf(new String[]{"com.moloco.sdk.", "com.google.ads.mediation.moloco", "com.ironsource.adapters.moloco", "com.applovin.mediation.adapters.Moloco"});
}
