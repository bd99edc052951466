package dispatch4;

import androidx.activity.OnBackPressedCallback;

import app.backhandler.BackHandlerController;

/**
 * Stand-in for a merged class under this name (not in the tree), the kind that the back handler makes (3): the
 * activity library's back-press callback, which runs the controller's callback on a back press.
 */
public final class ArchiveEntry extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public ArchiveEntry(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        BackHandlerController controller = (BackHandlerController) owner;
        if (controller.callback != null) {
            controller.callback.invoke();
        }
    }
}
