// Stand-in for the FirebaseUI screens' progress contract under the renamed name the tree uses (a sign-in service,
// not rebuilt): a screen shows it is idle or working, and submits on request.
package progress;

public interface ProgressView {
    void setIdleState();

    void setLoadingState(int message);

    void onSubmitRequested();
}
