/*
 * Holds a catalog sort mode, offset and saved list layout state.
 */
package app.buildings

import android.os.Parcelable

data class CatalogSortSavedState(
    val mode: CatalogSort,
    val offset: Int,
    val listState: Parcelable?
)
