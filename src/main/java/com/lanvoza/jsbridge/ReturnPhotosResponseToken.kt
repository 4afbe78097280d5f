package com.lanvoza.jsbridge

import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeResponse

/**
 * TypeToken for [JsBridgeResponse] when returning photos.
 */
class ReturnPhotosResponseToken : TypeToken<JsBridgeResponse>()
