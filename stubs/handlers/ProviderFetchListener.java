// Stand-in for a FirebaseUI step (a sign-in service, not rebuilt) under the renamed name the tree uses: it is handed
// the providers found for an account's email and keeps them with the credential waiting to be linked.
package handlers;

import com.google.android.gms.tasks.OnSuccessListener;

public class ProviderFetchListener implements OnSuccessListener<Object> {
    public final SignInHandler handler;
    public final Object provider;
    public final Object credential;
    public final Object email;
    public Object providers;

    public ProviderFetchListener(SignInHandler handler, Object provider, Object credential, Object email) {
        this.handler = handler;
        this.provider = provider;
        this.credential = credential;
        this.email = email;
    }

    @Override
    public void onSuccess(Object providers) {
        this.providers = providers;
    }
}
