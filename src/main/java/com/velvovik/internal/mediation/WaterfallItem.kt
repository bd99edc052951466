/*
 * Describes one waterfall entry read from JSON, with its network, label, settings string and
 * level. The JSON constructor works out the network from a numeric id. A few ids map to fixed
 * networks; any other id is looked up in, or added to, a shared registry while holding its lock.
 * loadParameters turns settings into the parameters map, and getName joins the network name and
 * the label for logs and toString.
 */
package com.velvovik.internal.mediation

import networks.AdapterLookup
import android.util.Log
import com.velvovik.internal.content.ParameterHolder
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.MediationItem
import app.util2.AdUtils
import com.applovin.impl.adview.w_2
import org.json.JSONObject

internal class WaterfallItem(
    @JvmField val network: AdNetwork,
    override val label: String = "",
    val settings: String = "",
    val level: Int = 0,
) : ParameterHolder(null), MediationItem {

    /**
     * Missing keys give empty label and settings and a level of 0; a missing id is treated as 1.
     */
    constructor(obj: JSONObject) : this(
        network = resolveNetwork(obj),
        label = obj.optString("label"),
        settings = obj.optString("settings"),
        level = obj.optInt("lvl", 0)
    )

    /**
     * Parse failures are caught and leave parameters unchanged. AssertionError is the exception:
     * it is rethrown.
     */
    override fun loadParameters() {
        val logger = Logger2.instance
        val message = "Invalid json ${getName()}: $settings"
        try {
            @Suppress("UNCHECKED_CAST")
            parameters = AdUtils.parseJsonToMap(settings) as HashMap<String, Any>?
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            w_2.z("$message ", e, logger, Log.ERROR)
        }
    }

    /**
     * Uses altName when it is set. For example, network X with label b gives X_b, and with an
     * empty label it gives just X.
     */
    fun getName(): String {
        return buildString {
            append(network.altName ?: network.name)
            if (label.isNotEmpty())
                append('_').append(label)
        }
    }

    override fun toString() = getName()

    companion object {

        // Ids 14, 44 and 53 share one merged network, 29 and 77 share a replacement network, and
        // 67 and 68 map to the adapters with ids 2 and 26. None of these touch the registry.
        private fun resolveNetwork(obj: JSONObject): AdNetwork {
            val providerId = obj.optInt("id", 1)
            when (providerId) {
                14, 44, 53 -> return AdNetwork.mergedNetwork
                29, 77 -> return AdNetwork.replacementNetwork
                67 -> return AdapterLookup.findById(2)
                68 -> return AdapterLookup.findById(26)
            }
            // A registered entry for this id takes priority over the net value.
            synchronized(AdNetwork.lock) {
                AdNetwork.registry.getOrNull(providerId)?.let { return it }

                val dspName = obj.opt("net")?.toString()
                return (if (dspName == "AdMob") {
                    AdNetwork(30, providerId, "DSPExchange", null, null)
                } else {
                    if (dspName != null) {
                        // Known adapters are returned without being registered by id
                        AdapterLookup.findByName(dspName)?.let { return it }
                    }

                    AdNetwork(32, providerId, dspName ?: "Custom", null, null)
                }).also {
                    // Pads the registry with nulls up to the id so it can be indexed directly. For
                    // example, id 5 on a 3-entry list adds three nulls and then stores the network
                    // at index 5. A network with a negative id is created but not stored.
                    if (providerId >= 0) {
                        while (AdNetwork.registry.size <= providerId) AdNetwork.registry.add(null)
                        AdNetwork.registry[providerId] = it
                    }
                }
            }
        }
    }
}
