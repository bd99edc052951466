package app.buildings

/** Where a page of likes resumes: the like's time and its building key. */
data class PageCursor(val published: Long, val pageKey: String)
