/*
 * Installs Compose content as an activity's whole content view. It reuses a ComposeView that
 * already sits first in the content frame by only replacing its content. Otherwise it builds a new
 * ComposeView and first makes sure the decor view carries a lifecycle owner, a ViewModelStoreOwner
 * and a saved-state registry owner, falling back to the activity for each missing one.
 */
package app.backhandler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.talderex.buildingsformcpe.R;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;
import app.support.util.BaseHelper;
import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeContentHelper {
    /**
     * Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT, so the new ComposeView is added with
     * wrap-content width and height.
     */
    public static final ViewGroup.LayoutParams wrapLayoutParams = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, Function2 content) {
        View decorView = activity.getWindow().getDecorView();
        // The first child of the content frame. If it is not a ComposeView, a new one is created
        // below.
        View rootView = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);
        ComposeView bF = null;
        if (rootView instanceof ComposeView) {
            bF = (ComposeView) rootView;
        }
        if (bF != null) {
            // Clearing the parent composition context makes the reused view start its own root
            // composition instead of nesting under another one.
            bF.setParentCompositionContext(null);
            bF.setContent(content);
            return;
        }
        ComposeView bF2 = new ComposeView(activity);
        bF2.setParentCompositionContext(null);
        bF2.setContent(content);
        View bF3 = activity.getWindow().getDecorView();
        if (ViewTreeLifecycleOwner.get(bF3) == null) {
            bF3.setTag(R.id.view_tree_lifecycle_owner, activity);
        }
        // Walk up the view tree looking for an already attached ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = null;
        View view = bF3;
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            if (tag instanceof ViewModelStoreOwner) {
                storeOwner = (ViewModelStoreOwner) tag;
                break;
            }
            // Steps to the parent; when the parent is not a View (for example the view root), the
            // loop ends with no owner found.
            ViewParent parent = BaseHelper.getViewTreeDisjointParent(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        // Only when no ancestor carries a store owner is the activity tagged, so an owner that is
        // already attached is never replaced.
        if (storeOwner == null) {
            bF3.setTag(R.id.view_tree_view_model_store_owner, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(bF3) == null) {
            bF3.setTag(R.id.view_tree_saved_state_registry_owner, activity);
        }
        // The owners are tagged on the decor view before this call because the ComposeView looks
        // them up through its ancestors once it is attached.
        activity.setContentView(bF2, wrapLayoutParams);
    }
}
