/*
 * Builds the search subscription control as a frame holding a text button, a state icon and a
 * progress spinner, with the icon and spinner stacked at the same start position. The constructor
 * uses a pixel-art framed style in the dark theme and a borderless ripple otherwise, and sizes the
 * paddings so the text clears the icon. updateState then sets the text, the enabled and selected
 * state, the accessibility text and the click action, and swaps the icon for the spinner while
 * saving.
 */
package app.buildings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.dispatch6.Logger2;
import app.worlds.CommonUtils;
import com.talderex.buildingsformcpe.R;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import widget.ActionButton;
import viewcompat.ViewCompatCache;

import java.util.WeakHashMap;

/**
 * Search subscription button with a state icon and a progress indicator shown while saving.
 */
public final class SubscriptionButtonView extends FrameLayout {

	public final ActionButton button;
	public final ImageView icon;
	public final ProgressBar progress;

	public SubscriptionButtonView(Context context) {
		super(context);
		boolean theme = ThemeController.isDarkTheme(context);
		ActionButton actionButton = new ActionButton(context);
		actionButton.setId(R.id.search_subscription_button);
		actionButton.setBackgroundTintList((ColorStateList) null);
		actionButton.setSupportBackgroundTintList((ColorStateList) null);
		if (theme) {
			// The frame bitmap is decoded once and kept in a static field shared by all instances,
			// so later buttons reuse it.
			Bitmap cached2 = PressableFrameDrawable.cachedBitmap;
			Bitmap cached3= cached2;

			if (cached2 == null) {
				cached3= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_game_back_button);
                if (cached3==null) {
                    Logger2.fail("Required value was null.");
                    // A missing resource fails immediately instead of building a drawable from
                    // null.
                    throw null;
                }

				PressableFrameDrawable.cachedBitmap = cached3;
			}
			
			// The second argument is 2dp converted to pixels, for example 6.0 at density 3.0.
			actionButton.setBackground(new PressableFrameDrawable(cached3, 2.0f * context.getResources().getDisplayMetrics().density));
			actionButton.setTypeface(ResourcesCompat.getFont(context, R.font.pixelify_sans));
		}
		else {
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
			actionButton.setBackgroundResource(value.resourceId);
		}

		// Text is white (-1 is 0xFFFFFFFF) and centered by gravity 17. All minimum sizes are
		// cleared so the button can shrink to its content.
		actionButton.setTextColor(-1);
		actionButton.setAllCaps(false);
		actionButton.setSingleLine(true);
		actionButton.setHorizontallyScrolling(false);
		actionButton.setStateListAnimator(null);
		actionButton.setElevation(0.0f);
		actionButton.setGravity(17);
		actionButton.setMinWidth(0);
		actionButton.setMinimumWidth(0);
		actionButton.setMinHeight(0);
		actionButton.setMinimumHeight(0);
		actionButton.setMaxWidth(this.dpToPx(176));
		// The start padding leaves room for the 22dp icon. In the dark theme the icon spans 18 to
		// 40dp and the text starts at 44dp; in the light theme the icon spans 12 to 34dp and the
		// text starts at 40dp.
		actionButton.setPaddingRelative(this.dpToPx((theme ? 44 : 40)), this.dpToPx(8), this.dpToPx((theme ? 18 : 12)), this.dpToPx(8));
		// Text shrinks in 1sp steps from 14sp down to 12sp to fit within the 176dp maximum width.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(actionButton, 12, 14, 1, TypedValue.COMPLEX_UNIT_SP);
		this.button = actionButton;
		ImageView iconView = new ImageView(context);
		iconView.setImageTintList(ColorStateList.valueOf(-1));
		// The icon and the spinner are hidden from accessibility, because the button's text and
		// state description already carry the same information.
		iconView.setImportantForAccessibility(2);
		this.icon = iconView;
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setId(R.id.search_subscription_progress);
		progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.search_subscription_progress));
		progressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
		progressBar.setImportantForAccessibility(2);
		// The spinner starts gone (8); updateState shows it only while saving.
		progressBar.setVisibility(8);
		this.progress = progressBar;
		this.setLayoutParams(new ViewGroup.LayoutParams(-2, this.dpToPx((theme ? 60 : 48))));
		this.addView(actionButton, new FrameLayout.LayoutParams(-2, -1));
		// 8388627 is start plus vertical centre, so the icon and the spinner overlap in one slot
		// and updateState keeps only one of them visible.
		ViewGroup.MarginLayoutParams iconParams = new FrameLayout.LayoutParams(this.dpToPx(22), this.dpToPx(22), 8388627);
		iconParams.setMarginStart(this.dpToPx((theme ? 18 : 12)));
		this.addView(iconView, iconParams);
		ViewGroup.MarginLayoutParams progressParams = new FrameLayout.LayoutParams(this.dpToPx(22), this.dpToPx(22), 8388627);
		progressParams.setMarginStart(this.dpToPx((theme ? 18 : 12)));
		this.addView(this.progress, progressParams);
	}
	

	/**
	 * Text priority is saving, then subscribed, then subscribe. While saving, the button is
	 * disabled, its click action is ignored and the spinner replaces the icon. The selected state
	 * and the subscribed state description follow subscribed.
	 */
	public void updateState(boolean subscribed, boolean saving, SubscriptionClickAction onClick) {
		String text = this.getContext().getString((saving ? R.string.search_subscription_saving : (subscribed ? R.string.search_unsubscribe : R.string.search_subscribe)));
		text.getClass();
		ActionButton button1 = this.button;
		button1.setEnabled(!saving);
		button1.setSelected(subscribed);
		button1.setText(text);
		button1.setContentDescription(text);
		// The state description is cleared to null when not subscribed, so a stale subscribed
		// state is not announced.
		String stateDescription = (subscribed ? button1.getContext().getString(R.string.search_subscribed) : null);
		WeakHashMap cache = ViewCompatCache.cache;
		ViewCompat.setStateDescription(button1, stateDescription);
		TooltipCompat.setTooltipText(button1, text);
		// A new listener is set on each update so that its saving flag matches the state being
		// shown.
		button1.setOnClickListener(new InstallHelpClickListener(saving,onClick));
		int iconRes =(subscribed? R.drawable.ic_search_subscription_checked : R.drawable.ic_search_subscription_add);
		ImageView icon1 = this.icon;
		icon1.setImageResource(iconRes);
		icon1.setVisibility((saving ? 8 : 0));
		int progressVisibility = (saving ? 0 : 8);
		this.progress.setVisibility(progressVisibility);
	}

	/**
	 * Rounds to the nearest pixel: 22dp at density 2.75 gives 60.5, plus 0.5, truncated to 61.
	 */
	public int dpToPx(int dp) {
		return (int)((float)dp * this.getResources().getDisplayMetrics().density + 0.5f);
	}
}
