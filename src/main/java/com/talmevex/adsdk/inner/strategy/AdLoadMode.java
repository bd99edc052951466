/*
 * Builds the load settings for a numbered mode. Modes 1-3 turn on network and preload with a 2000
 * ms timeout, and mode 4 turns network off and sets skipAd. defaultMode acts as a one-shot
 * override of the retry count.
 */
package com.talmevex.adsdk.inner.strategy;

public final class AdLoadMode {
   /**
    * Used as retryCount for modes 1 and 2. setDefaultMode lowers it to 1, and every forMode call
    * puts it back to 3.
    */
   public static int defaultMode = 3;
   private static boolean debugEnabled;
   public boolean networkEnabled = false;
   public boolean preloadEnabled = false;
   public boolean cacheEnabled = false;
   public long timeoutMs = -1L;
   public int retryCount = 1;

   public static int currentMode;
   public boolean skipAd = false;
   public boolean showEnabled = false;
   public boolean fallbackEnabled = false;

   /**
    * Mode 3 always retries 4 times; mode 2 matches it apart from using defaultMode. Any mode
    * outside 1-4 keeps the field defaults. Example: after setDefaultMode, forMode(2) gives
    * retryCount 1, and a second forMode(2) gives 3.
    */
   public static AdLoadMode forMode(int mode) {
      AdLoadMode loadMode = new AdLoadMode();
      if (mode != 1) {
         if (mode != 2) {
            if (mode != 3) {
               if (mode == 4) {
                  loadMode.networkEnabled = false;
                  loadMode.timeoutMs = -1L;
                  loadMode.retryCount = 1;
                  loadMode.skipAd = true;
               }
            } else {
               loadMode.networkEnabled = true;
               loadMode.preloadEnabled = true;
               loadMode.cacheEnabled = true;
               loadMode.timeoutMs = 2000L;
               loadMode.retryCount = 4;
            }
         } else {
            loadMode.networkEnabled = true;
            loadMode.preloadEnabled = true;
            loadMode.cacheEnabled = true;
            loadMode.timeoutMs = 2000L;
            loadMode.retryCount = defaultMode;
         }
      } else {
         loadMode.networkEnabled = true;
         loadMode.preloadEnabled = true;
         loadMode.timeoutMs = 2000L;
         loadMode.retryCount = defaultMode;
      }

      // an override set by setDefaultMode() only applies to a single call
      defaultMode = 3;
      return loadMode;
   }

   public static int getCurrentMode() {
      return currentMode;
   }

   public static void setDefaultMode() {
      defaultMode = 1;
   }

   public static void setDebugEnabled(boolean enabled) {
      debugEnabled = enabled;
   }
}
