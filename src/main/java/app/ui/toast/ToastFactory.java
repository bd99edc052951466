/*
 * Builds custom toasts by inflating toast_layout, tinting a nine-patch background with the
 * requested colour and filling in the icon and text. The error and success helpers call makeToast
 * with white text on red or green and their own icon drawable. makeToast returns null instead of a
 * toast when the icon is null, so callers must check the result.
 */
package app.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talderex.buildingsformcpe.R;

import app.dispatch6.Logger2;

public abstract class ToastFactory {
    public static final int
            WHITE = Color.parseColor("#FFFFFF"),
            RED = Color.parseColor("#D50000"),
            INDIGO = Color.parseColor("#3F51B5"),
            GREEN = Color.parseColor("#388E3C"),
            AMBER = Color.parseColor("#FFA900");

    /**
     * duration comes first here but last in makeToast; it reaches Toast.setDuration unchanged.
     */
    public static Toast makeErrorToast(int duration, Context context, String message) {
        return makeToast(context, message, context.getDrawable(R.drawable.error_icon), WHITE, RED, duration);
    }

    public static Toast makeSuccessToast(int duration, Context context, String message) {
        return makeToast(context, message, context.getDrawable(R.drawable.success_icon), WHITE, GREEN, duration);
    }

    public static Toast makeToast(
            Context context,
            String message,
            Drawable icon,
            int textColor,
            int backgroundColor,
            int duration) {
        Toast toast = new Toast(context);
        // A null parent inflates the layout without attaching it to any view group, so its root
        // can be handed to the toast as a standalone view.
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.toast_layout, null);
        ImageView img = rootView.findViewById(R.id.toast_icon);
        TextView text = rootView.findViewById(R.id.toast_text);
        // The cast requires toast_background to be a nine-patch drawable, otherwise
        // ClassCastException.
        NinePatchDrawable background = (NinePatchDrawable) context.getDrawable(R.drawable.toast_background);
        // SRC_IN keeps the drawable's shape and alpha but paints its visible pixels in
        // backgroundColor.
        background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
        rootView.setBackground(background);
        if (icon != null) {
            img.setBackground(icon);
            text.setTextColor(textColor);
            text.setText(message);
            text.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            toast.setView(rootView);
            toast.setDuration(duration);
        } else {
            Logger2.log("Avoid passing 'icon' as null if 'withIcon' is set to true");
            return null;
        }
        return toast;
    }
}
