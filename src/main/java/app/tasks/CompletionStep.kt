package app.tasks

import app.buildings.BuildingCatalogUtils

/** Whether a social call's failure is tried again (kind 27: a callable's, for CallableResolver): the failures that BuildingCatalogUtils counts as retryable. */
class CompletionStep(private val kind: Int) : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = BuildingCatalogUtils.isRetryableError(error)
}
