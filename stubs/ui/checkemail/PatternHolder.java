// Stand-in for the FirebaseUI registration screen (a sign-in service, not rebuilt), under the renamed name the tree
// uses: the email step (CheckEmailFragment) shows it for a new address ("extra_user"); a password makes the account.
package ui.checkemail;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.talderex.buildingsformcpe.R;

import yd.SignInUser;

public class PatternHolder extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SignInUser user = requireArguments().getParcelable("extra_user");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText password = new EditText(requireContext());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button create = new Button(requireContext());
        create.setText(R.string.fui_sign_up);
        create.setOnClickListener(v -> FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(user.email, password.getText().toString())
                .addOnSuccessListener(result -> requireActivity().finish()));
        root.addView(password);
        root.addView(create);
        return root;
    }
}
