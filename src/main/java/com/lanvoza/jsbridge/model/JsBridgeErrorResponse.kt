/*
 * Pairs error text with result text, job id and bridge method as a JsBridgeResult; only the id and
 * method may be null.
 */
package com.lanvoza.jsbridge.model

import bridge.BridgeMethod

data class JsBridgeErrorResponse(
        val jobId: String?,
        val action: BridgeMethod?,
        var result: String,
        var error: String
) : JsBridgeResult
