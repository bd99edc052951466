/*
 * Cancelable dialog without a title that inflates a no-internet layout matching the current theme
 * and wires its two buttons to SettingsClickListener.
 */
package app.buildings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talderex.buildingsformcpe.R;

public class NoInternetDialogFragment extends androidx.fragment.app.DialogFragment {
   // Cancelling the dialog needs no extra handling.
   @Override
   public final void onCancel(DialogInterface dialog) {
   
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(STYLE_NO_TITLE, 0);
      // The user can close it with back, which ends in onCancel, and onCancel does nothing.
      this.setCancelable(true);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = this.requireContext();
      ThemeController theme = ThemeController.INSTANCE;
      context.getClass();
      // The dark theme gets no_internet and any other theme gets no_internet_classic; both layouts
      // must define later_btn and network_settings_btn.
      View rootView = inflater.inflate(ThemeController.isDarkTheme(context) ? R.layout.no_internet : R.layout.no_internet_classic, container, false);
      Button laterBtn = (Button)rootView.findViewById(R.id.later_btn);
      // Kind 0 goes to the later button and kind 1 to the network settings button.
      laterBtn.setOnClickListener(new SettingsClickListener(this, 0));
      rootView.findViewById(R.id.network_settings_btn).setOnClickListener(new SettingsClickListener(this, 1));
      return rootView;
   }
}
