/*
 * Static lookup tables for Play In-App Review error codes, filled once when the class initializes:
 * messages maps -1, -2 and -100 to advice text, and names maps the same codes to constant names.
 * Any other code yields null from either map.
 */
package play.review.errors;

import java.util.HashMap;

public abstract class ReviewErrorCodes {
    public static final HashMap messages;
    public static final HashMap names;
    static {
        HashMap hashmap;
        HashMap hashmap1 = new HashMap();
        messages = hashmap1;
        names = new HashMap();
        hashmap1.put(Integer.valueOf(-1), "The Play Store app is either not installed or not the official version.");
        hashmap1.put(Integer.valueOf(-2), "Call first requestReviewFlow to get the ReviewInfo.");
        hashmap1.put(Integer.valueOf(-100), "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        hashmap = names;
        hashmap.put(Integer.valueOf(-1), "PLAY_STORE_NOT_FOUND");
        hashmap.put(Integer.valueOf(-2), "INVALID_REQUEST");
        hashmap.put(Integer.valueOf(-100), "INTERNAL_ERROR");
    }   
}
