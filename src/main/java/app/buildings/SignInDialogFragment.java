/*
 * Shows a sign-in dialog that inflates signin_dialog and keeps references to two sign-in buttons
 * and a terms checkbox. A single click listener instance, created with this fragment, is set on
 * both buttons and the checkbox. After view state is restored, both buttons are enabled exactly
 * when the checkbox is checked, and the listener field is cleared on detach.
 */
package app.buildings;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talderex.buildingsformcpe.R;

public class SignInDialogFragment extends androidx.fragment.app.DialogFragment {
    public Button anonSignInButton, profileSignInButton;
    public CheckBox termsCheckbox;
    /**
     * Nothing in this class sets it, and onDetach resets it to null, so readers must allow for
     * null.
     */
    public SignInListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 drops the dialog title and keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the checkbox has its restored state, so the buttons match a box that stayed
        // checked across recreation. The null checks cover a call made before onCreateView assigns
        // the views.
        if (termsCheckbox != null) {
            boolean accepted = termsCheckbox.isChecked();
            if (anonSignInButton != null) anonSignInButton.setEnabled(accepted);
            if (profileSignInButton != null) profileSignInButton.setEnabled(accepted);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.signin_dialog, container, false);
        anonSignInButton = view.findViewById(R.id.signin_anon_btn);
        profileSignInButton = view.findViewById(R.id.signin_with_profile_btn);
        termsCheckbox = view.findViewById(R.id.signin_terms_checkbox);

        TextView termsAndPolicyLinks = view.findViewById(R.id.terms_and_policy_links);
        // Without LinkMovementMethod, links in this text would show but not respond to taps.
        termsAndPolicyLinks.setMovementMethod(LinkMovementMethod.getInstance());

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s0_2 buttonClickListener =
                new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s0_2(this, 20);

        anonSignInButton.setOnClickListener(buttonClickListener);
        profileSignInButton.setOnClickListener(buttonClickListener);
        termsCheckbox.setOnClickListener(buttonClickListener);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
