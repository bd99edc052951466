/*
 * Memory-pressure callback used as one shared instance. On low memory, or on a trim level it
 * reacts to, it enqueues a startup task through StartupManager, but only when gc.a_2.E() is
 * non-null and appContext has been set.
 */
package app.buildings;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.velvovik.internal.services.s_2;

import app.worlds.StartupManager;

public final class MemoryTrimHandler implements ComponentCallbacks2 {
   public static final MemoryTrimHandler instance = new MemoryTrimHandler();
   public static final Object lock = new Object();
   /**
    * Nothing is enqueued while this is null.
    */
   public static Context appContext;

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      newConfig.getClass();
   }

   @Override
   public final void onLowMemory() {
      if (gc.a_2.E() != null) {
         Context context = appContext;
         if (context != null) {
            StartupManager.INSTANCE.enqueueStartup(context, new s_2(14));
         }
      }

   }

   @Override
   public final void onTrimMemory(int level) {
      // Reacts to running-low levels and to background trim levels.
      if ((5 <= level && level < 16 || level >= 40) && gc.a_2.E() != null) {
         Context context = appContext;
         if (context != null) {
            StartupManager.INSTANCE.enqueueStartup(context, new s_2(14));
         }
      }

   }
}
