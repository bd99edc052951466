package ads

/** The in-tree ad SDK's error ([errors.AdError2]: a code and a message) under the name its network adapters use. */
typealias AdError = errors.AdError2
