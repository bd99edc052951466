// Stand-in for the FirebaseUI "trouble signing in" help screen (a sign-in service, not rebuilt): it shows the
// address that the "extra_email" argument names, to which the sign-in link was sent.
package ui.checkemail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TroubleSigningInFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        String email = getArguments() == null ? null : getArguments().getString("extra_email");
        text.setText("Trouble signing in? The sign-in link was sent to " + email + ".");
        return text;
    }
}
