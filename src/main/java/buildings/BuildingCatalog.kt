package buildings

/**
 * The buildings the editor can place from (NativeRuntime.nativeBuilder, set by NativeRuntime.initNativeBuilder):
 * the catalog dialog, BuildingCatalogFragment, is one. The editor's buildings button works while it is set.
 */
interface BuildingCatalog
