package targeting

/** The in-tree SDK's targeting options ([TargetingSettings]) under the name the Start.io adapter uses. */
typealias StartAppHolder = TargetingSettings
