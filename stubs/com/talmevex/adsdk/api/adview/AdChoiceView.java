package com.talmevex.adsdk.api.adview;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the in-tree ad SDK's ad choices mark (the rest of the SDK is not served): a small "i" label on the ad. */
public class AdChoiceView extends TextView {
    public AdChoiceView(Context context) {
        super(context);
        setText("i");
    }
}
