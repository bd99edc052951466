package app.buildings

/** The step that [BuildingsCatalogFragment.onNetworkResult] runs while the device is online (RetryRunnable hands it on). */
interface LoadRequest : () -> Unit
