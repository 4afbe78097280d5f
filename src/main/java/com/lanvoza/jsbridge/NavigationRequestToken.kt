package com.lanvoza.jsbridge

import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeRequest

/**
 * TypeToken for [JsBridgeRequest] when handling navigation.
 */
class NavigationRequestToken : TypeToken<JsBridgeRequest>()
