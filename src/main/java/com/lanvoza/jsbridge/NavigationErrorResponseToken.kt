package com.lanvoza.jsbridge

import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeErrorResponse

/**
 * TypeToken for [JsBridgeErrorResponse] when handling navigation.
 */
class NavigationErrorResponseToken : TypeToken<JsBridgeErrorResponse>()
