// Stand-in for the Firebase Functions client's call result under the other short name some callers use.
package yn;

public class CallableResult extends callables.CallableResult {
    public CallableResult(Object data) {
        super(data);
    }
}
