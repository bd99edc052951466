package themes;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import playback.PlayerHandle;
import picker.PickerState;

/** Stand-in for the media player's control view settings under a renamed name (not in the tree): its player, the settings
 * list (primary and secondary texts), the settings window and the view it opens from; a chosen row opens its sub-list
 * there. */
public class ThemePickerDialog extends FrameLayout {
    /** The settings list's texts. */
    public static final class Texts {
        public Object primary;
        public Object secondary;
    }

    public PlayerHandle player;
    public final Texts adapter = new Texts();
    public PopupWindow alertDialog;
    public View anchorView;
    public PickerState state;
    public ThemeOptionItem item;
    public Object shownList;

    public ThemePickerDialog(Context context) {
        super(context);
        alertDialog = new PopupWindow(context);
        anchorView = this;
    }

    /** The playback speed last chosen in the speed list (1 is normal speed). */
    public float speed = 1f;

    /** A speed row was chosen: it becomes the playback speed. */
    public static void selectItem(ThemePickerDialog dialog, float speed) {
        dialog.speed = speed;
    }

    /** The settings button: the settings window opens over the anchor view. */
    public static void runAction(ThemePickerDialog dialog) {
        dialog.alertDialog.showAsDropDown(dialog.anchorView);
    }

    /** A row of the settings list: its sub-list shows in the settings window. */
    public void selectOption(Object list, View anchor) {
        shownList = list;
        alertDialog.dismiss();
        alertDialog.showAsDropDown(anchor);
    }
}
