/*
 * Rebuilds a search screen's view tree. buildSearchLayout pulls four existing views out of root,
 * empties root, places the input and sort bar side by side above the recent searches, and then
 * wrapInCoordinator puts that block in an app bar over the search content. The returned
 * CoordinatorLayout is new and not attached anywhere, and root is left empty.
 */
package app.buildings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talderex.buildingsformcpe.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SearchLayoutBuilder {
   public static CoordinatorLayout buildSearchLayout(LinearLayout root) {
      Context context = root.getContext();
      float density = context.getResources().getDisplayMetrics().density;
      // All four views are looked up before removeAllViews, which detaches root's children so they
      // can be added to new parents.
      View searchContent = root.findViewById(R.id.search_content);
      View inputLayout = root.findViewById(R.id.search_input_layout);
      View recentContainer = root.findViewById(R.id.recent_searches_container);
      View sortBar = root.findViewById(R.id.search_sort_bar);
      root.removeAllViews();
      LinearLayout content = new LinearLayout(context);
      content.setOrientation(1);
      content.setBackground(root.getBackground());
      LinearLayout row = new LinearLayout(context);
      row.setGravity(Gravity.CENTER_VERTICAL);
      // Width 0 with weights of 2 and 1 gives the input two thirds of the row and the sort bar one
      // third.
      ViewGroup.MarginLayoutParams inputParams = new LinearLayout.LayoutParams(0, -2, 2.0F);
      // Margins in dp are cast down to whole pixels; at a density of 2.75, 6 dp is 16 px, 2 dp is
      // 5 px and 4 dp is 11 px.
      int m6 = (int)(6 * density);
      int m2 = (int)(2 * density);
      int m4 = (int)(4 * density);
      inputParams.setMargins(m6, m2, m4, m2);
      row.addView(inputLayout, inputParams);
      TextView input = (TextView)inputLayout.findViewById(R.id.search_input);
      int minH = (int)(48 * density);
      input.setMinHeight(minH);
      input.setPadding(input.getPaddingLeft(), (int)(8 * density), input.getPaddingRight(), (int)(8 * density));
      TextView sortBtn = (TextView)sortBar.findViewById(R.id.trending_sort_btn);
      ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams)sortBtn.getLayoutParams();
      // The sort button gets the same 48 dp height as the input's minimum, so the two line up.
      btnParams.height = minH;
      btnParams.setMargins(m4, m2, m6, m2);
      sortBtn.setLayoutParams(btnParams);
      sortBtn.setTextSize(14.0F);
      row.addView(sortBar, new LinearLayout.LayoutParams(0, -2, 1.0F));
      content.addView(row);
      content.addView(recentContainer);
      CoordinatorLayout coordinatorRoot = wrapInCoordinator(content, searchContent);
      return coordinatorRoot;
   }

   // Puts header in an app bar above the scrolling body.
   public static CoordinatorLayout wrapInCoordinator(View header, View body) {
      Context context = body.getContext();
      CoordinatorLayout coordinator = new CoordinatorLayout(context);
      coordinator.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      AppBarLayout appBar = new AppBarLayout(context);
      appBar.setId(R.id.editorCatalogAppBar);
      appBar.setBackgroundColor(0);
      appBar.setElevation(0.0F);
      AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(-1, -2);
      // 5 is SCROLL plus ENTER_ALWAYS: the header scrolls away with the content and comes back as
      // soon as the user scrolls up.
      headerParams.setScrollFlags(5);
      appBar.addView(header, headerParams);
      coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(-1, -2));
      CoordinatorLayout.LayoutParams scrollLp = new CoordinatorLayout.LayoutParams(-1, -1);
      // This behavior lays the body out below the app bar and links its scrolling to the header.
      scrollLp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
      coordinator.addView(body, scrollLp);
      return coordinator;
   }
}
