/*
 * Gson TypeToken that captures the JsBridgeRequest type for deserializing.
 */
package com.lanvoza.webview.bridge

import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeRequest

class BridgeWebViewActivityShareResultTypeToken : TypeToken<JsBridgeRequest>()
