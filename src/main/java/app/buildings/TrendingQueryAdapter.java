/*
 * RecyclerView adapter for trending query strings in a Flexbox layout. Null items act as loading
 * rows and get a progress bar view type. When spanCount is positive, each query row is sized so
 * spanCount rows fill one line. Tapping a row hands the adapter and its string to ClickRouter kind
 * 24.
 */
package app.buildings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.checkemail.ClickRouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TrendingQueryAdapter extends RecyclerView.Adapter {
    /**
     * With zero or a negative value, query rows keep their inflated layout unchanged.
     */
    public final int spanCount;
    public final Function1<String, Unit> listener;
    public final ArrayList<String> items;
    /**
     * Query rows are type 0. onCreateViewHolder builds a progress bar for any other type,
     * including this fixed value of 1.
     */
    public final int progressViewType;

    public TrendingQueryAdapter(int spanCount, Function1<String, Unit> listener) {
        this.spanCount = spanCount;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.progressViewType = 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position) == null ? this.progressViewType : 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // A trailing null item stands for the loading indicator.
    public final void addLoadingItem() {
        // lastOrNull also returns null for an empty list, so the isEmpty check is needed. This
        // keeps at most one trailing marker: on ["a", null] nothing is added.
        if (this.items.isEmpty() || CollectionsKt.lastOrNull(this.items) != null) {
            this.items.add(null);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    public final void removeLoadingItem() {
        // Returns on an empty list or when the last item is a real string. Only a trailing null is
        // removed.
        if (this.items.isEmpty() || CollectionsKt.lastOrNull(this.items) != null) {
            return;
        }
        int lastIndex = this.items.size() - 1;
        this.items.remove(lastIndex);
        notifyItemRemoved(lastIndex);
    }

    /**
     * Replaces everything, including any loading marker. Nulls in the given list become progress
     * rows.
     */
    public final void setItems(List<String> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null items bind nothing because the progress view has no data.
        if (holder instanceof TrendingViewHolder) {
            String str = this.items.get(position);
            if (str != null) {
                TrendingViewHolder trendingViewHolder = (TrendingViewHolder) holder;
                trendingViewHolder.trendingText.setText(str);
                holder.itemView.setOnClickListener(new ClickRouter(24, this, str));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            Context context = viewGroup.getContext();
            View view = inflater.inflate(ThemeController.isDarkTheme(context) ? R.layout.item_trending_query : R.layout.item_trending_query_classic, viewGroup, false);
            if (this.spanCount > 0) {
                // The margin is 4dp in pixels and applies on every side.
                int margin = (int) (viewGroup.getResources().getDisplayMetrics().density * 4.0f);
                int innerWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
                Integer measuredWidth = innerWidth > 0 ? Integer.valueOf(innerWidth) : null;
                // Before the parent is laid out, its inner width is 0 or less, so the screen width
                // in dp times density is used instead.
                int availableWidth = measuredWidth != null ? measuredWidth.intValue() : (int) (viewGroup.getResources().getConfiguration().screenWidthDp * viewGroup.getResources().getDisplayMetrics().density);
                int columns = this.spanCount;
                // Each row's width is the available width divided by columns, minus both margins;
                // -2 is WRAP_CONTENT height. For example, at 1080px and density 3 with spanCount
                // 3, the margin is 12 and the width is 360 - 24 = 336. Flex shrink 0 keeps that
                // width fixed.
                FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams((availableWidth / columns) - (margin * 2), -2);
                params.setFlexShrink(0.0f);
                params.setMargins(margin, margin, margin, margin);
                params.setMinWidth(0);
                view.setLayoutParams(params);
                view.setMinimumWidth(0);
                // Minimum row height is 48dp.
                view.setMinimumHeight((int) (48.0f * viewGroup.getResources().getDisplayMetrics().density));
                TextView textView = (TextView) view.findViewById(R.id.trending_text);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Width 0 with weight 1 lets the text take the remaining row width. Long queries
                // wrap to two lines and end in an ellipsis.
                textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            }
            return new TrendingViewHolder(Objects.requireNonNull(view));
        }
        ProgressBar progressBar = new ProgressBar(viewGroup.getContext());
        // -1 is MATCH_PARENT, and flex grow 1 lets the progress row take a whole line. Its padding
        // of 32 is in raw pixels, not dp.
        FlexboxLayoutManager.LayoutParams progressParams = new FlexboxLayoutManager.LayoutParams(-1, -2);
        progressParams.setFlexGrow(1.0f);
        progressBar.setLayoutParams(progressParams);
        progressBar.setPadding(0, 32, 0, 32);
        return new ProgressViewHolder(progressBar);
    }

    public final void clear() {
        // Also drops any loading marker.
        this.items.clear();
        notifyDataSetChanged();
    }
}
