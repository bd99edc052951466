// Stand-in for the FirebaseUI email field check under the renamed name the tree uses (a sign-in service, not
// rebuilt): an address must have the form of an email address; otherwise its layout shows why.
package validation;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;
import com.talderex.buildingsformcpe.R;

public final class EmailFieldValidator {
    private final TextInputLayout layout;

    public EmailFieldValidator(TextInputLayout layout) {
        this.layout = layout;
    }

    public boolean validate(String email) {
        boolean valid = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        layout.setError(valid ? null : layout.getContext().getString(R.string.fui_invalid_email_address));
        return valid;
    }
}
