package app.buildings

/** Order of a category's buildings; [apiValue] is the catalog API's name for it. */
enum class SortMode(val apiValue: String) : app.common.ControllerState {
    MOST_DOWNLOADED("downloads"),
    NEW("new")
}
