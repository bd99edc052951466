// Stand-in for the Firebase Auth client's phone verification options (not served), under the renamed name its in-tree
// phone verification callbacks read: the number, the callbacks and where they run, the activity, the resend token,
// and the retries' flags.
package request;

public final class PhoneVerificationRequest {
    public Object phoneNumber;
    public Object callbacks;
    public Object executor;
    public Object activity;
    public Object phoneAuthResult;
    public boolean alternateClientRequired;
    public boolean appNotAuthorized;
}
