/*
 * Answers three questions about a BuildingCatalogAdapter through one Function0 picked by kind.
 * Kind 0 drops a trailing null entry from items and notifies the removal. Kind 1 builds a
 * recommendation-parameter object tagged with the catalog scope. Any other kind reports whether
 * the adapter's RecyclerView is mid-layout.
 */
package app.buildings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import org.json.JSONObject;

public final class EditorStateSupplier implements Function0 {
    public final int kind;
    public final BuildingCatalogAdapter host;


    public EditorStateSupplier(BuildingCatalogAdapter adapter, int i) {
        this.kind = i;
        this.host = adapter;
    }


    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    BuildingCatalogAdapter buildingCatalogAdapter = this.host;
                    ArrayList arrayList = buildingCatalogAdapter.items;
                    // Only a null last entry is removed; an empty list or a non-null tail leaves
                    // items and the adapter untouched. Example: [a, b, null] becomes [a, b] with
                    // notifyItemRemoved(2).
                    if (!arrayList.isEmpty() && CollectionsKt.lastOrNull(arrayList) == null) {
                        int lastIndex = arrayList.size() - 1;
                        arrayList.remove(lastIndex);
                        buildingCatalogAdapter.notifyItemRemoved(lastIndex);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    BuildingCatalogAdapter adapter = this.host;
                    // Parsing the string form yields a separate JSONObject, so adding
                    // catalog_scope below leaves recommendationParams unchanged. A parse error is
                    // a checked JSONException that the catch rethrows unchecked.
                    JSONObject jsonObject = new JSONObject(adapter.recommendationParams.toString());
                    FragmentActivity fragmentActivity = adapter.activity;
                    if (fragmentActivity == null) {
                        fragmentActivity = null;
                    }
                    BuildingCatalogFragment buildingCatalogFragment = null;
                    if (fragmentActivity != null) {
                        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("editor_buildings_catalog");
                        if (fragment instanceof BuildingCatalogFragment) {
                            buildingCatalogFragment = (BuildingCatalogFragment) fragment;
                        }
                    }
                    // "editor_picker" is chosen only when the activity holds a
                    // BuildingCatalogFragment under the tag editor_buildings_catalog. A null
                    // activity, a missing fragment or a fragment of another type gives "catalog".
                    jsonObject.put("catalog_scope", buildingCatalogFragment != null ? "editor_picker" : "catalog");
                    return jsonObject;
                }
                default: {
                    RecyclerView recyclerView = this.host.recyclerView;
                    // A null recyclerView counts as not computing layout, so false is returned.
                    return Boolean.valueOf(recyclerView != null ? recyclerView.isComputingLayout() : false);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
