// Stand-in for the FirebaseUI email sign-in screen (a sign-in service, not rebuilt), under the names the tree uses:
// x() is the flow's settings (from its intent: "extra_providers", "extra_credentials_enabled", "extra_tos_url",
// "extra_pp_url"; the password provider when none are given), A sends the sign-in link of the email link provider.
package com.firebase.ui.auth.ui.email;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import model.FlowParams;
import providers.ProviderConfig;

public class EmailActivity extends AppCompatActivity {
    public FlowParams x() {
        Intent intent = getIntent();
        String[] ids = intent.getStringArrayExtra("extra_providers");
        List<ProviderConfig> providers = new ArrayList<>();
        for (String id : ids != null ? ids : new String[]{"password"}) providers.add(new ProviderConfig(id, new Bundle()));
        return new FlowParams(providers, intent.getBooleanExtra("extra_credentials_enabled", false),
                intent.getStringExtra("extra_tos_url"), intent.getStringExtra("extra_pp_url"));
    }

    /** Sends the sign-in link to [email]; the flow goes on when the link is opened. */
    public void A(ProviderConfig provider, String email) {
        ActionCodeSettings settings = ActionCodeSettings.newBuilder().setUrl("https://" + getPackageName() + "/signin")
                .setHandleCodeInApp(true).build();
        FirebaseAuth.getInstance().sendSignInLinkToEmail(email, settings);
    }
}
