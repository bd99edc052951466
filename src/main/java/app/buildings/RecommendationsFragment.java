/*
 * Shows the non-cancellable dialog that follows placing a building, with switch or export,
 * place-another and delete buttons. newInstance stores the flow, completion token and import flag
 * as arguments, and onAttach turns the import flag into an export label. onCreateView inflates the
 * layout and may add a rewarded-offer button. It wraps the content in a FractionHeightScrollView
 * when an export is pending or recommendations are on. onViewCreated may then add a horizontal
 * recommendations strip that a coroutine fills. The offer-logged flag and a bundle with the
 * strip's scroll state survive recreation through onSaveInstanceState and onCreate.
 */
package app.buildings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.worlds.BaseDialogFragment;
import ui.checkemail.ClickRouter;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.SortingActivity;

import org.json.JSONObject;

public class RecommendationsFragment extends BaseDialogFragment {

    /**
     * The id is generated once per process and gives the offer button an id that the delete
     * button's layout rule can point at.
     */
    public static final int viewId = View.generateViewId();

    /**
     * This stays null when the host activity is not a SortingActivity and is cleared again in
     * onDetach.
     */
    public SortingActivity listener;

    /**
     * Non-null only when the needImport argument was true. It also causes the export title and
     * message to be shown and the content to be wrapped in the scroll view.
     */
    public String exportLabel;

    /**
     * Makes markRewardedOfferShown run once per dialog, even across recreation, because the flag
     * is saved and restored with the instance state.
     */
    public boolean offerLogged;

    /**
     * Holds the strip's layout-manager state under "scroll". onCreate replaces it with the saved
     * bundle when one exists.
     */
    public Bundle savedRecommendations = new Bundle();

    /**
     * Rounds to the nearest pixel: at density 2.625, 12 dp gives 31.5, which rounds to 32.
     */
    public static int dpToPx(FragmentActivity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * onAttach, getCompletionToken, onCreateView and onViewCreated read these arguments back, and
     * each falls back to its default when the arguments are missing.
     */
    public static RecommendationsFragment newInstance(String flow, String completionToken, boolean needImport) {
        RecommendationsFragment dp_struct = new RecommendationsFragment();
        Bundle args = new Bundle();
        args.putBoolean("needImport", needImport);
        args.putString("recommendationFlow", flow);
        args.putString("completionToken", completionToken);
        dp_struct.setArguments(args);
        return dp_struct;
    }

    /** A stale result dialog goes before a new one takes its tag. */
    public final void reset() {
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Returns null when the dialog has no arguments or no token.
     */
    public final String getCompletionToken() {
        if (this.getArguments() == null) return null;
        return this.getArguments().getString("completionToken");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments, needImport counts as false and exportLabel stays null.
        if (this.getArguments() != null ? this.getArguments().getBoolean("needImport", false) : false) {
            this.exportLabel = this.getString(R.string.export_world_to_minecraft);
        }
        try {
            this.listener = (SortingActivity) this.getActivity();
        } catch (ClassCastException cast_ex) {
            AppSingleton.crashReporter.report(cast_ex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setDialogStyle(1);
        // Back presses and outside touches do not close the dialog.
        this.setCancelable(false);

        if (savedInstanceState != null) {
            this.offerLogged = savedInstanceState.getBoolean("rewardedOfferLogged", false);
            Bundle saved = savedInstanceState.getBundle("recommendations");
            // When no saved bundle is found, the empty default bundle is kept.
            if (saved != null) {
                this.savedRecommendations = saved;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState) {
        boolean recommendationsEnabled;
        View dp_struct = inflater.inflate(R.layout.done_placing_dialog, container, false);
        Button switchButton = (Button) dp_struct.findViewById(R.id.open_minecraft_btn);
        // In export mode the switch button shows the export label, and the export title and
        // message are filled in and made visible.
        if (this.exportLabel != null) {
            switchButton.setText(this.exportLabel);
            TextView titleView = (TextView) dp_struct.findViewById(R.id.placement_export_title);
            TextView messageView = (TextView) dp_struct.findViewById(R.id.placement_export_message);
            titleView.setText(R.string.install_ready_to_export);
            messageView.setText(this.getString((int) R.string.install_export_required, new Object[]{this.exportLabel}));
            titleView.setVisibility(0);
            messageView.setVisibility(0);
        }
        Button replaceButton = (Button) dp_struct.findViewById(R.id.place_another);
        Button trashButton = (Button) dp_struct.findViewById(R.id.delete_building);
        FragmentActivity activity = this.getActivity();
        // The offer button is added only when the layout root is a RelativeLayout, because its
        // position is set with RelativeLayout rules.
        if (activity != null && AdsSingleton.shouldShowRewardedOffer((Context) activity) && dp_struct instanceof RelativeLayout) {
            RelativeLayout dialogContent = (RelativeLayout) dp_struct;
            androidx.appcompat.widget.AppCompatButton buyButton = new androidx.appcompat.widget.AppCompatButton((Context) activity);
            buyButton.setId(viewId);
            buyButton.setAllCaps(true);
            buyButton.setText(AdsSingleton.getRewardedOfferText((Context) activity));
            buyButton.setTextColor(activity.getColor(17170443));
            buyButton.setBackgroundTintList(ColorStateList.valueOf((int) activity.getColor(R.color.rewarded_action_button)));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            // The offer goes below the switch button with 12 dp side margins and 6 dp vertical
            // margins. The delete button's rule is then pointed below the offer so the two do not
            // overlap.
            params.addRule(3, switchButton.getId());
            params.setMargins(RecommendationsFragment.dpToPx(activity, 12), RecommendationsFragment.dpToPx(activity, 6), RecommendationsFragment.dpToPx(activity, 12), RecommendationsFragment.dpToPx(activity, 6));
            dialogContent.addView((View) buyButton, (ViewGroup.LayoutParams) params);
            params = (RelativeLayout.LayoutParams) trashButton.getLayoutParams();
            params.addRule(3, buyButton.getId());
            trashButton.setLayoutParams((ViewGroup.LayoutParams) params);
            if (!this.offerLogged) {
                this.offerLogged = true;
                AdsSingleton.markRewardedOfferShown((Context) activity);
            }
            buyButton.setOnClickListener(new ClickRouter(20, this, buyButton));
        }
        // One listener instance is shared by all three buttons.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s0_2 onClickListener = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s0_2(this, 15);
        switchButton.setOnClickListener((View.OnClickListener) onClickListener);
        trashButton.setOnClickListener((View.OnClickListener) onClickListener);
        replaceButton.setOnClickListener((View.OnClickListener) onClickListener);
        Context ctx = this.requireContext();
        String flow = this.getArguments() == null ? null : this.getArguments().getString("recommendationFlow");
        // With an export pending, the content is always wrapped. Otherwise a missing flow config
        // or any false condition returns the bare layout. For example, enabled true, variant
        // "recommendations" and post true wraps, while any other variant becomes "control" and
        // does not.
        boolean localExportPending = this.exportLabel != null;
        JSONObject obj = TrackingHelper.loadFlow(ctx, flow);
        if (!localExportPending) {
            if (obj == null) {
                return dp_struct;
            }
            boolean enabled = obj.optBoolean("enabled", false);
            String variant = obj.optString("variant", "control");
            if (!variant.equals("recommendations")) {
                variant = "control";
            }
            obj.optBoolean("home", true);
            boolean postEnabled = obj.optBoolean("post", true);
            obj.optBoolean("default", true);
            recommendationsEnabled = enabled && variant.equals("recommendations") && postEnabled;
            if (!recommendationsEnabled) {
                return dp_struct;
            }
        }
        FractionHeightScrollView scrollView = new FractionHeightScrollView(ctx);
        scrollView.setFillViewport(false);
        scrollView.addView(dp_struct);
        return scrollView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("rewardedOfferLogged", this.offerLogged);
        View view = this.getView();
        if (view != null) {
            RecyclerView cards = (RecyclerView) view.findViewById(R.id.recommendation_cards);
            if (cards != null) {
                // The scroll state is stored as null when the list has no layout manager.
                this.savedRecommendations.putParcelable("scroll", cards.getLayoutManager() != null ? cards.getLayoutManager().onSaveInstanceState() : null);
            }
        }
        // A copy is saved, so later changes to savedRecommendations do not alter the saved state.
        outState.putBundle("recommendations", new Bundle(this.savedRecommendations));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flow config is read again here and does not depend on the read in onCreateView.
        String sortingFlow = this.getArguments() == null ? null : this.getArguments().getString("recommendationFlow");
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        JSONObject config = TrackingHelper.loadFlow(context, sortingFlow);
        if (config == null) {
            return;
        }
        boolean enabled = config.optBoolean("enabled", false);
        String variant = config.optString("variant", "control");
        variant = variant.equals("recommendations") ? variant : "control";
        boolean homeEnabled = config.optBoolean("home", true);
        boolean postInstallEnabled = config.optBoolean("post", true);
        boolean portraitEnabled = config.optBoolean("default", true);
        RecommendationSettings recommendationSettings = new RecommendationSettings(variant, enabled, homeEnabled, postInstallEnabled, portraitEnabled);
        // The strip is added only when RecommendationSettings reports recommendations active and
        // the post flag read here is also true.
        if (recommendationSettings.isRecommendationActive() && postInstallEnabled) {
            // The dialog content is either the RelativeLayout itself or wrapped in a ScrollView.
            ViewGroup summaryContainer;
            if (view instanceof ScrollView) {
                View child = ((ScrollView) view).getChildAt(0);
                summaryContainer = child instanceof RelativeLayout ? (RelativeLayout) child : null;
            } else {
                summaryContainer = view instanceof RelativeLayout ? (RelativeLayout) view : null;
            }
            // Without a RelativeLayout to attach to, no strip is added.
            if (summaryContainer == null) {
                return;
            }
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(1);
            // The strip starts hidden.
            linearLayout.setVisibility(8);
            // This padding uses a truncating cast, unlike dpToPx: at density 2.625, 12 dp becomes
            // 31 pixels and 8 dp becomes 21.
            linearLayout.setPadding((int) (12.0f * context.getResources().getDisplayMetrics().density), (int) (8.0f * context.getResources().getDisplayMetrics().density), (int) (12.0f * context.getResources().getDisplayMetrics().density), 0);
            TextView textView = new TextView(context);
            textView.setText(context.getString(R.string.recommendations_after_install));
            textView.setTextSize(16.0f);
            textView.setTextColor(context.getColor(R.color.text_primary));
            linearLayout.addView(textView);
            RecyclerView recyclerView2 = new RecyclerView(context);
            // onSaveInstanceState looks up this id to save the scroll state.
            recyclerView2.setId(R.id.recommendation_cards);
            // The cards scroll horizontally, and nested scrolling is turned off inside the outer
            // scroll view.
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, 0, false));
            recyclerView2.setNestedScrollingEnabled(false);
            linearLayout.addView(recyclerView2, new LinearLayout.LayoutParams(-1, -2));
            RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(-1, -2);
            // The strip is placed below the place-another button.
            wrapParams.addRule(3, R.id.place_another);
            summaryContainer.addView((View) linearLayout, (ViewGroup.LayoutParams) wrapParams);
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            // Launched in the view lifecycle's scope, so the load is cancelled when the dialog's
            // view is destroyed.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new com.talderex.isometricviewer.engine.BuildingLoadCoroutine2(this, context, recommendationSettings, config, sortingFlow, recyclerView2, linearLayout, null));
        }
    }
}
