/*
 * Carries a result string, optional action, job id and untyped data, and can be passed wherever a
 * JsBridgeResult is expected.
 */
package com.lanvoza.jsbridge.model

import bridge.BridgeMethod

data class JsBridgeResponse(
    val action: BridgeMethod?,
    var result: String,
    val jobId: String? = null,
    var data: Any? = null
) : JsBridgeResult
