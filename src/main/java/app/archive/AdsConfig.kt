package app.archive

/** The ads' start settings that DeferredActionRunnable mode 0 hands to the SDK's start (no file reads a setting of it). */
class AdsConfig
