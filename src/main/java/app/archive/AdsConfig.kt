package app.archive

/**
 * The settings that the deferred ads start hands to AdsSingleton.initAdsSdk (DeferredActionRunnable mode 0). No file
 * reads a field of them, so this is the type alone.
 */
class AdsConfig
