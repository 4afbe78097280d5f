/*
 * Pairs a required token and method name with an optional job id, BridgeMethod action and payload.
 */
package com.lanvoza.jsbridge.model

import bridge.BridgeMethod

data class JsBridgeRequest(
    val token: String,
    val jobId: String? = null,
    val method: String,
    val action: BridgeMethod? = null,
    val payload: JsBridgePayload? = null
)
