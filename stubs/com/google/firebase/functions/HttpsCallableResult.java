// Stand-in for the Firebase Functions client (not served): what a callable function returned.
package com.google.firebase.functions;

public class HttpsCallableResult extends yn.CallableResult {
    HttpsCallableResult(Object data) {
        super(data);
    }
}
