package adapterfilter

import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.ConfigurationChecker

/**
 * Stand-in for a shrunk helper of the in-tree mediation SDK under an invented name (not rebuilt): the AppLovin SDK's
 * mediated networks are filtered to those that [ConfigurationChecker] lets MAX use (no adapter of this SDK of its own).
 */
object EdgeToEdgeHelper {
    fun applyAdapterFilter(sdk: AppLovinSdk) {
        sdk.mediatedNetworks.removeAll { !ConfigurationChecker(it.adapterClassName) }
    }
}
