// Stand-in for the Firebase Functions client's call result (HttpsCallableResult) under a short name some
// callers use: data is what the function returned.
package callables;

public class CallableResult {
    public final Object data;

    public CallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
