package com.lanvoza.jsbridge

import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeResponse

/**
 * TypeToken for [JsBridgeResponse] when handling the LNG result.
 */
class GetLngResultToken : TypeToken<JsBridgeResponse>()
