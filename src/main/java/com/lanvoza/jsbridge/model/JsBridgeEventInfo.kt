/*
 * Holds optional rent, launch and user ids, each defaulting to null when omitted.
 */
package com.lanvoza.jsbridge.model

data class JsBridgeEventInfo(
        val rentId: String? = null,
        val launchId: String? = null,
        val userId: String? = null
)
