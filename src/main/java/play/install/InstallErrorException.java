/*
 * Exception that wraps an install error code in a Status whose message is built from that code
 * using two static lookup maps. getErrorCode reads the code back from the Status.
 */
package play.install;

import androidx.fragment.app.p1_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e_2;

import app.dispatch6.Logger2;

import kl.InstallErrorMessages;

import java.util.HashMap;
import java.util.Locale;

public final class InstallErrorException extends e_2 {
   public InstallErrorException(int errorCode) {
      // The message is built before the zero check because super must come first, so a code of 0
      // still builds its message before it is rejected.
      super(new Status(errorCode, buildMessage(errorCode), null));
      if (errorCode == 0) {
         Logger2.log("errorCode should not be 0.");
         // throw null raises a NullPointerException after logging, so 0 never becomes a valid
         // instance.
         throw null;
      }
   }

   private static String buildMessage(int errorCode) {
      Locale locale = Locale.getDefault();
      Object boxedCode = errorCode;
      String details;
      // Both maps must hold the code; if either lacks it, details stays empty, and code 5 then
      // gives "Install Error(5): ".
      if (InstallErrorMessages.messages.containsKey(errorCode) && InstallErrorMessages.links.containsKey(errorCode)) {
         HashMap messages = InstallErrorMessages.messages;
         HashMap links = InstallErrorMessages.links;
         String message = (String)messages.get(errorCode);
         String anchor = (String)links.get(errorCode);
         details = p1_2.l(message, " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#", anchor, ")");
      } else {
         details = "";
      }

      // The default locale formats %d, so the digits follow the device's locale.
      return String.format(locale, "Install Error(%d): %s", boxedCode, details);
   }

   public final int getErrorCode() {
      return super.getStatusCode();
   }
}
