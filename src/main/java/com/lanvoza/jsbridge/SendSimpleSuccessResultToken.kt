package com.lanvoza.jsbridge

import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeResponse

/**
 * TypeToken for [JsBridgeResponse] when sending a simple success result.
 */
class SendSimpleSuccessResultToken : TypeToken<JsBridgeResponse>()
