/*
 * Reads elevation-overlay theme settings from a Context once: whether the overlay is enabled, the
 * overlay, accent and surface colors, and the screen density. Colors missing from the theme fall
 * back to 0. The static elevationDp is a fixed value rounded to an int.
 */
package ui.elevation;

import android.content.Context;

import com.talderex.buildingsformcpe.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;

public final class ElevationOverlay {
   public static final int elevationDp;
   public final int accentColor;
   public final float density;
   public final boolean enabled;
   public final int overlayColor;
   public final int surfaceColor;

   static {
      // Math.round returns the long 5, which is then cast to int.
      elevationDp = (int)Math.round(5.1000000000000005);
   }

   public ElevationOverlay(Context context) {
      // The third argument makes the flag false when the theme does not define the attribute.
      boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      Integer color = MaterialColors.getColorOrNull(context, R.attr.elevationOverlayColor);
      int defaultColor = 0;
      int overlay;
      // A missing attribute yields null and maps to color 0, here and for the accent and surface
      // colors below.
      if (color != null) {
         overlay = color;
      } else {
         overlay = 0;
      }

      color = MaterialColors.getColorOrNull(context, R.attr.elevationOverlayAccentColor);
      int accent;
      if (color != null) {
         accent = color;
      } else {
         accent = 0;
      }

      Integer surfaceValue = MaterialColors.getColorOrNull(context, R.attr.colorSurface);
      int surface = defaultColor;
      if (surfaceValue != null) {
         surface = surfaceValue;
      }

      // Display density is the pixels-per-dp scale factor, for example 2.0 where one dp covers two
      // pixels.
      float screenDensity = context.getResources().getDisplayMetrics().density;
      this.enabled = overlayEnabled;
      this.overlayColor = overlay;
      this.accentColor = accent;
      this.surfaceColor = surface;
      this.density = screenDensity;
   }
}
