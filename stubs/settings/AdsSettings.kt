package settings

/** The in-tree SDK's global settings ([Settings]) under the name its OpenRTB request uses. */
typealias AdsSettings = Settings
