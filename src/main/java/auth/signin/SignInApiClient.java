/*
 * API client subclass that works out a sign-in availability level on first use and caches it in a
 * static field, so later calls on any instance reuse it. The level is 4 when the checker reports
 * status 0. Otherwise it is 2 or 3, depending on further checks against the context.
 */
package auth.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;

import app.support.util.PackageUtils;

import mi.AvailabilityChecker;
import mi.e_2;

public final class SignInApiClient extends i_2 {
   // 1 = not yet determined; afterwards 2, 3 or 4.
   public static int cachedAvailability = 1;

   public SignInApiClient(Context context, Activity activity, d_2 api, b_2 options, h_2 settings) {
      super(context, activity, api, options, settings);
   }

   public final synchronized int getAvailability() {
      int availability = cachedAvailability;
      // Only the value 1 triggers a computation; once 2, 3 or 4 is stored, it is returned
      // directly.
      if (availability == 1) {
         Context context = this.c;
         AvailabilityChecker checker = e_2.f;
         int status = checker.c(12451000, context);
         byte fallback = 2;
         // Status 0 caches and returns 4.
         if (status == 0) {
            availability = 4;
            cachedAvailability = 4;
         } else if (checker.b(status, context, null) == null) {
            if (PackageUtils.a(context, "com.google.android.gms.auth.api.fallback") != 0) {
               fallback = 3;
            }

            cachedAvailability = fallback;
            availability = fallback;
         } else {
            // fallback is still 2 here, so the cached value and the returned value are both 2.
            cachedAvailability = 2;
            availability = fallback;
         }
      }

      return availability;
   }
}
