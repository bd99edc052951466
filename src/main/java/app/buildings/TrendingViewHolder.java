/*
 * Recycler view holder that finds the trending text view once, when the row holder is created, and
 * keeps it for binding.
 */
package app.buildings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.R;

public final class TrendingViewHolder extends RecyclerView.ViewHolder {
    public final TextView trendingText;

    public TrendingViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.trending_text);
        // getClass throws NullPointerException right away if the row layout has no trending_text
        // view.
        findViewById.getClass();
        this.trendingText = (TextView) findViewById;
    }
}
