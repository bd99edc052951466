package widget;

import android.content.Context;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a text field that takes rich content. */
public class RichEditText extends android.widget.EditText {
    public RichEditText(Context context) {
        super(context);
    }
}
