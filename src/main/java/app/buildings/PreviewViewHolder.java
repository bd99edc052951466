/*
 * Keeps direct references to the views of one preview row. The LinearLayout passed in is both the
 * item view handed to RecyclerView and the container field.
 */
package app.buildings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.PreviewCarouselView;

/**
 * View holder for a preview carousel with two lines of text.
 */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final PreviewCarouselView carousel;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Holds the AppCompatButton passed last to the constructor.
     */
    public final androidx.appcompat.widget.AppCompatButton binding;

    public PreviewViewHolder(LinearLayout linearLayout, PreviewCarouselView previewCarouselView, TextView textView, TextView textView2, androidx.appcompat.widget.AppCompatButton actionButton) {
        super(linearLayout);
        container = linearLayout;
        carousel = previewCarouselView;
        titleView = textView;
        subtitleView = textView2;
        binding = actionButton;
    }
}
