// Stand-in for the Play services sign-in client's "begin sign-in" call under the renamed name the tree uses (a
// sign-in service, not rebuilt): the client and the request it carries.
package requests;

import com.google.android.gms.common.api.i_2;
import credentials.SignInRequest;

public final class BeginSignInCall {
    public final i_2 client;
    public final SignInRequest request;

    public BeginSignInCall(i_2 client, SignInRequest request) {
        this.client = client;
        this.request = request;
    }
}
