package app.buildings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.R;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Base fragment for the buildings feature family; adds a spacing decoration
 * and a layout change listener to non-flexbox building lists.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.buildings_list);

        // Lists laid out by FlexboxLayoutManager are skipped. Only other layout managers get the
        // spacing decoration and the layout listener, and a view without buildings_list gets
        // neither.
        if (recyclerView != null && !(recyclerView.getLayoutManager() instanceof FlexboxLayoutManager)) {
            recyclerView.addItemDecoration(new GridSpacingDecoration());
            recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(recyclerView, 1));
        }
    }
}
