/*
 * Turns a token into an email-credential request, submits it through the a21 object taken from the
 * FirebaseAuth instance, and returns the resulting Task. When linking is set, it builds an r_2 of
 * kind 0 tied to the stored AuthSession, with one AuthResultCallback in two slots. Otherwise it
 * builds kind 1 with a SignInHandler in a single slot. In both branches the request is bound to
 * the auth's FirebaseApp before it is submitted.
 */
package auth;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.firebase_auth_api.e0_2;
import com.google.android.gms.internal.firebase_auth_api.r_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.parcel3.Preconditions;

import app.support.util.BaseHelper;

import internal.AuthSession;

import com.google.firebase.FirebaseApp;

public final class SignInTask extends BaseHelper {
   public final FirebaseAuth auth;
   public final EmailCredential credential;
   public final boolean linking;
   public final AuthSession listener;

   public SignInTask(FirebaseAuth auth, boolean linking, AuthSession listener, EmailCredential credential) {
      super(15);
      this.linking = linking;
      this.listener = listener;
      this.credential = credential;
      this.auth = auth;
   }

   @Override
   public final Task requestToken(String token) {
      TextUtils.isEmpty(token);
      EmailCredential credential = this.credential;
      boolean linking = this.linking;
      FirebaseAuth auth = this.auth;
      // The linking branch sets d, e and f on the request, while the sign-in branch sets only e,
      // so the two paths give the API different callbacks.
      if (linking) {
         a21 api = auth.e;
         FirebaseApp app = auth.a;
         AuthSession session = this.listener;
         Preconditions.h(session);
         AuthResultCallback callback = new AuthResultCallback(auth, 0);
         api.getClass();
         // The third argument selects the request kind: 0 for linking here, 1 in the other branch.
         e0_2 request = new r_2(credential, token, 0);
         request.f(app);
         request.d = session;
         request.e = callback;
         request.f = callback;
         return api.u(request);
      } else {
         a21 api = auth.e;
         FirebaseApp app = auth.a;
         SignInHandler handler = new SignInHandler(auth);
         api.getClass();
         // The sign-in branch passes no session; only the SignInHandler, created on the same auth,
         // receives the outcome.
         e0_2 request = new r_2(credential, token, 1);
         request.f(app);
         request.e = handler;
         return api.u(request);
      }
   }
}
